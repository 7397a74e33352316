/*
 * Opens a full-screen gender popup over the profile screen and shows the overlay popupLayout
 * first. It wires the woman and man choice listeners, a cancel button and a background-tap close.
 * Each path dismisses the window and hides popupLayout. The dismiss listener also hides it when
 * the popup closes by an outside touch.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.GotoViewHelper;

class SexPopupClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	SexPopupClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Shown before the popup is built; every close path hides it again.
		this.activity.popupLayout.setVisibility(View.VISIBLE);

		String gender = this.activity.genderToValue(GotoViewHelper.getGotoRightText(this.activity.genderRow));
		if (gender != null && !gender.isEmpty()) {
			switch (gender) {
				case "Male":
					break;

				case "Female":
					break;
			}
		}

		final LayoutInflater inflater = LayoutInflater.from(activity);
		final View pView = inflater.inflate(R.layout.popuwind_sex, null);

		// Create the PopupWindow
		final PopupWindow photoPickPopup = new PopupWindow(pView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		// Create some animations
		photoPickPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
		// Stop action when clicked outsize
		photoPickPopup.setFocusable(true);
		// A transparent background with outside-touchable lets outside touches dismiss the popup
		// and so fire SexPopupDismissListener.
		photoPickPopup.setBackgroundDrawable(new ColorDrawable(0));
		photoPickPopup.setOutsideTouchable(true);

		//Initiate the show(popupwindow)
		photoPickPopup.showAtLocation(activity.saveButton, Gravity.BOTTOM, 0, 0);

		final LinearLayout pLinearLayout = (LinearLayout) pView.findViewById(R.id.popu_LinearLayout);
		// Tapping the popup's background layout closes it the same way as cancel.
		pLinearLayout.setOnClickListener(new SexPopupCloseListener(this, photoPickPopup));

		TextView item_album = (TextView) pView.findViewById(R.id.woman_text);
		// The woman option uses genderOptions[0] and the man option genderOptions[1].
		item_album.setOnClickListener(new WomanOptionClickListener(this, photoPickPopup));

		TextView item_take_photo = (TextView) pView.findViewById(R.id.man_text);
		item_take_photo.setOnClickListener(new ManOptionClickListener(this, photoPickPopup));

		item_take_photo = (TextView) pView.findViewById(R.id.exit_text2);
		item_take_photo.setOnClickListener(new SexExitClickListener(this, photoPickPopup));

		// Covers dismissals that do not go through the listeners above, such as an outside touch.
		photoPickPopup.setOnDismissListener(new SexPopupDismissListener(this));
	}
}
