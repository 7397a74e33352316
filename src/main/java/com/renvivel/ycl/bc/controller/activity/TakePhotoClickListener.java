/*
 * Starts the camera from the avatar picker popup and then closes the popup, hiding the overlay and
 * anchor label itself. The photo goes to a fixed avatar.jpg path in the activity's cache
 * directory, so every capture reuses that file name.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvivel.ycl.bc.utility.DialogUtils;

class TakePhotoClickListener implements View.OnClickListener {
    final AvatarPickerClickListener owner;
    final PopupWindow popup;
    final TextView anchorView;

    TakePhotoClickListener(AvatarPickerClickListener owner, PopupWindow popup, TextView anchorView) {
        this.owner = owner;
        this.popup = popup;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {

        // The camera writes the photo into the cache folder.
        DialogUtils.openCamera(
                owner.activity,
                null,
                48133,
                new java.io.File(owner.activity.getCacheDir(), "avatar.jpg").getPath()
        );

        // The dismiss listener is removed before dismissing so PopupDismissListener does not
        // repeat the hiding below.
        popup.setOnDismissListener(null);
        popup.dismiss();

        owner.activity.popupOverlay.setVisibility(View.GONE);
        anchorView.setVisibility(View.GONE);
    }
}
