package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Hides the popup layout when the popup is dismissed with its listener still attached.
 */
class PopupDismissListener2 implements PopupWindow.OnDismissListener {

    final BannerClickListener owner;

    PopupDismissListener2(BannerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.activity.popupLayout.setVisibility(View.GONE);
    }
}
