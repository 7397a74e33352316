/*
 * Opens or closes the circle picker on each click by flipping circlePickerShown and redrawing the
 * layout; CircleListener closes it again after a selection.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final ShareInActivity activity;

    ToggleClickListener(ShareInActivity shareInActivity) {
        this.activity = shareInActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.circlePickerShown = !this.activity.circlePickerShown;
        this.activity.refreshLayout();
    }
}
