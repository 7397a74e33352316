/*
 * Triggers the activity's reload whenever the view this listener is attached to is clicked.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final UserActivity activity;

    ReloadClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reload();
    }
}
