/*
 * Cancel button of the relationship popup; it dismisses the popup and hides the overlay without
 * changing the profile.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;

class RelationshipExitClickListener implements View.OnClickListener {
	final RelationshipPopupClickListener parent;
	final PopupWindow window;

	RelationshipExitClickListener(RelationshipPopupClickListener parent, PopupWindow window) {
		this.parent = parent;
		this.window = window;
	}

	@Override
	public void onClick(final View v) {
		window.dismiss();
		parent.activity.popupLayout.setVisibility(View.GONE);
	}
}
