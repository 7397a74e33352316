/*
 * Handles the first gender choice. It shows genderOptions[0] in the gender row and stores its
 * mapped value in the activity's userLocation field. It saves at once only outside register mode.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.GotoViewHelper;

class WomanOptionClickListener implements View.OnClickListener {
	final SexPopupClickListener parent;
	final PopupWindow window;

	WomanOptionClickListener(SexPopupClickListener parent, PopupWindow window) {
		this.parent = parent;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		GotoViewHelper.setGotoRightTextWithColor(parent.activity.genderRow, parent.activity.genderOptions[0], R.color.ycl_text_style_a);
		parent.activity.userLocation = parent.activity.genderToValue(parent.activity.genderOptions[0]);
		// In register mode the value waits for SaveProfileClickListener, which sends userLocation
		// when setup finishes.
		if (!parent.activity.registerMode) {
			parent.activity.updateUserProfile(null, parent.activity.userLocation, null, null);
		}
		// Called after userLocation changes, so the finish button reflects the new choice.
		parent.activity.updateFinishButton();
		window.dismiss();
		parent.activity. popupLayout.setVisibility(View.GONE);
	}
}
