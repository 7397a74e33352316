/*
 * Closes the avatar picker popup when the popup's body view is tapped, restoring the overlay and
 * anchor the same way the exit item does.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class PopupBodyClickListener implements View.OnClickListener {
    final AvatarPickerClickListener owner;
    final PopupWindow popup;
    final TextView anchorView;

    PopupBodyClickListener(AvatarPickerClickListener owner, PopupWindow popup, TextView anchorView) {
        this.owner = owner;
        this.popup = popup;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        // The dismiss listener is removed before dismissing so the hiding below runs only once.
        popup.setOnDismissListener(null);
        popup.dismiss();

        owner.activity.popupOverlay.setVisibility(View.GONE);
        anchorView.setVisibility(View.GONE);
    }
}
