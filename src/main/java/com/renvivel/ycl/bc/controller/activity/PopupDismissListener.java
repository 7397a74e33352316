/*
 * Hides the overlay and anchor label whenever the avatar picker popup is dismissed with this
 * listener still attached, such as by a tap outside it. The choice listeners remove it and do the
 * hiding themselves.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final AvatarPickerClickListener owner;
    final TextView anchorView;

    PopupDismissListener(AvatarPickerClickListener owner, TextView anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }

    @Override
    public void onDismiss() {
        owner.activity.popupOverlay.setVisibility(View.GONE);
        anchorView.setVisibility(View.GONE);
    }
}
