/*
 * Cancel button of the gender popup; it dismisses the popup and hides the overlay without changing
 * any value.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;

class SexExitClickListener implements View.OnClickListener {
	final SexPopupClickListener parent;
	final PopupWindow window;

	SexExitClickListener(SexPopupClickListener parent, PopupWindow window) {
		this.parent = parent;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
		parent.activity. popupLayout.setVisibility(View.GONE);
	}
}
