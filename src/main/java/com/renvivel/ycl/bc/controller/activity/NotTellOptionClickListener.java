/*
 * Handles the third relationship choice. It writes label 2 into the relationship row and sends the
 * profile value mapped from relationshipOptions[2]. Then it closes the popup and hides the
 * overlay.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.GotoViewHelper;

class NotTellOptionClickListener implements View.OnClickListener {
	final RelationshipPopupClickListener parent;
	final String[] options;
	final PopupWindow window;

	NotTellOptionClickListener(RelationshipPopupClickListener parent, String[] options, PopupWindow window) {
		this.parent = parent;
		this.options = options;
		this.window = window;
	}

	@Override
	public void onClick(final View v) {
		// Index 2 is the unknown label in the array built by RelationshipPopupClickListener.
		GotoViewHelper.setGotoRightTextWithColor(parent.activity.relationshipRow, this.options[2], R.color.ycl_text_style_a);
		parent.activity.updateUserProfile(null, null, parent.activity.relationshipToValue(parent.activity.relationshipOptions[2]), null);
		window.dismiss();
		parent.activity.popupLayout.setVisibility(View.GONE);
	}
}
