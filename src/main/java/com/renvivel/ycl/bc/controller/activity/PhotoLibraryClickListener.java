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
        // The dialog opens before the popup closes; this option also passes the host activity.
        DialogUtils.showDialog(
                owner.activity,
                null,
                48134,
                owner.activity.hostActivity
        );

        // Detached first so PopupDismissListener does not repeat the cleanup below.
        popup.setOnDismissListener(null);
        popup.dismiss();

        owner.activity.popupOverlay.setVisibility(View.GONE);
        anchorView.setVisibility(View.GONE);
    }
}
