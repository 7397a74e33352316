/*
 * Hides the owning activity's popup layout when the popup window is dismissed, for example by a
 * tap outside it.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;

class PhotoPickDismissListener implements PopupWindow.OnDismissListener {

    final PhotoPickPopupClickListener owner;

    PhotoPickDismissListener(PhotoPickPopupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.activity.popupLayout.setVisibility(View.GONE);
    }
}
