/*
 * Hides the profile overlay whenever the relationship popup is dismissed, including by an outside
 * touch.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;

class RelationshipPopupDismissListener implements PopupWindow.OnDismissListener {
	final RelationshipPopupClickListener parent;

	RelationshipPopupDismissListener(RelationshipPopupClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onDismiss() {
		parent.activity. popupLayout.setVisibility(View.GONE);
	}
}
