/*
 * Closes the gender popup when its background layout is tapped, and hides the overlay.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;

class SexPopupCloseListener implements View.OnClickListener {
	final SexPopupClickListener parent;
	final PopupWindow window;

	SexPopupCloseListener(SexPopupClickListener parent, PopupWindow window) {
		this.parent = parent;
		this.window = window;
	}

	@Override
	public void onClick(final View v) {
		window.dismiss();
		parent.activity. popupLayout.setVisibility(View.GONE);
	}
}
