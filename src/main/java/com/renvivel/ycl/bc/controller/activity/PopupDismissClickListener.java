/*
 * Closes the popup window on a click and hides the activity's popup layout.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {

    final PhotoPickPopupClickListener owner;
    final PopupWindow popupWindow;

    PopupDismissClickListener(PhotoPickPopupClickListener owner, PopupWindow popupWindow) {
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The listener is detached before dismiss, so the popup layout is hidden here rather than
        // by a dismiss callback.
        popupWindow.setOnDismissListener(null);
        popupWindow.dismiss();
        owner.activity.popupLayout.setVisibility(View.GONE);
    }
}
