/*
 * Starts the photo picker from the avatar picker popup and then closes the popup. The picker is
 * started on the host activity recorded by AvatarPickerClickListener, so that click must have run
 * first.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvivel.ycl.bc.utility.DialogUtils;

class PhotoLibraryClickListener implements View.OnClickListener {
    final AvatarPickerClickListener owner;
    final PopupWindow popup;
    final TextView anchorView;

    PhotoLibraryClickListener(AvatarPickerClickListener owner, PopupWindow popup, TextView anchorView) {
        this.owner = owner;
        this.popup = popup;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        // The picker opens before the popup closes; its result goes to the host activity.
        DialogUtils.openPhotoPicker(
                owner.activity.hostActivity,
                null,
                48134
        );

        // Clearing the dismiss listener first stops PopupDismissListener from repeating the
        // overlay and anchor hiding done just below.
        popup.setOnDismissListener(null);
        popup.dismiss();

        owner.activity.popupOverlay.setVisibility(View.GONE);
        anchorView.setVisibility(View.GONE);
    }
}
