/*
 * Closes the avatar picker popup from its exit item without opening anything.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class ExitClickListener implements View.OnClickListener {
    final AvatarPickerClickListener owner;
    final PopupWindow popup;
    final TextView anchorView;

    ExitClickListener(AvatarPickerClickListener owner, PopupWindow popup, TextView anchorView) {
        this.owner = owner;
        this.popup = popup;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        // The dismiss listener is cleared before dismissing, so the overlay and anchor are hidden
        // only here and not again by PopupDismissListener.
        popup.setOnDismissListener(null);
        popup.dismiss();
        owner.activity.popupOverlay.setVisibility(View.GONE);
        anchorView.setVisibility(View.GONE);
    }
}
