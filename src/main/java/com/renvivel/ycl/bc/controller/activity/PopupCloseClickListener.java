/*
 * Closes the popup window on a click and hides the activity's popup layout.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseClickListener implements View.OnClickListener {

    final PhotoPickPopupClickListener owner;
    final PopupWindow popupWindow;

    PopupCloseClickListener(PhotoPickPopupClickListener owner, PopupWindow popupWindow) {
        this.owner = owner;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The dismiss listener is cleared first so that no listener runs during this dismiss; the
        // layout is then hidden directly.
        popupWindow.setOnDismissListener(null);
        popupWindow.dismiss();
        owner.activity.popupLayout.setVisibility(View.GONE);
    }
}
