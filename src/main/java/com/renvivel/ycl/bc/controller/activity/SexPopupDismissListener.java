/*
 * Hides the profile overlay whenever the gender popup is dismissed.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;

class SexPopupDismissListener implements PopupWindow.OnDismissListener {
	final SexPopupClickListener parent;

	SexPopupDismissListener(SexPopupClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDismiss() {
		parent.activity. popupLayout.setVisibility(View.GONE);
	}
}
