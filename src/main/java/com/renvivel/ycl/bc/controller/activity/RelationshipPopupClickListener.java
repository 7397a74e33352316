/*
 * Opens a full-screen relationship popup over the profile screen and shows the dim overlay
 * popupLayout under it. The popup wires three choice listeners that share one label array, plus
 * cancel and background-tap close listeners. Every choice and close path dismisses the window and
 * hides popupLayout, and the dismiss listener hides it again when the popup goes away by other
 * means, such as an outside touch.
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

class RelationshipPopupClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	RelationshipPopupClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		int selectedIndex = 2;
		// The order is fixed: SingleOptionClickListener reads index 0, InLoveOptionClickListener
		// index 1 and NotTellOptionClickListener index 2.
		final String [] relationshipLabels = {
				activity.getResources().getString(R.string.ycl_user_relationship_single),
				activity.getResources().getString(R.string.ycl_user_relationship_in_relationship),
				activity.getResources().getString(R.string.ycl_user_relationship_unknown),
		};

		String relationship = this.activity.relationshipToValue(GotoViewHelper.getGotoRightText(this.activity.relationshipRow));
		if (relationship != null && !relationship.isEmpty()) {
			switch (relationship) {
				case "Single":
					selectedIndex = 0;
					break;

				case "In Love":
					selectedIndex = 1;
					break;

				case "Not Tell":
					break;

				default:
					selectedIndex = -1;
					break;
			}
			switch (selectedIndex) {
				default:
					break;
			}
		}

		// The overlay is shown before the popup; each way of closing the popup must hide it again.
		this.activity.popupLayout.setVisibility(View.VISIBLE);
		final LayoutInflater inflater = LayoutInflater.from(activity);
		final View pView = inflater.inflate(R.layout.popuwind_love, null);

		// Create the PopupWindow
		final PopupWindow photoPickPopup = new PopupWindow(pView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		// Create some animations
		photoPickPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
		// Stop action when clicked outsize
		photoPickPopup.setFocusable(true);
		// The transparent background, together with focusable and outside-touchable, lets a touch
		// outside the popup dismiss it, which then runs RelationshipPopupDismissListener.
		photoPickPopup.setBackgroundDrawable(new ColorDrawable(0));
		photoPickPopup.setOutsideTouchable(true);

		//Initiate the show(popupwindow)
		photoPickPopup.showAtLocation(this.activity.saveButton, Gravity.BOTTOM, 0, 0);

		final LinearLayout pLinearLayout = (LinearLayout) pView.findViewById(R.id.popu_LinearLayout);
		// A tap on the popup's background layout closes it like cancel.
		pLinearLayout.setOnClickListener(new RelationshipPopupCloseListener(this, photoPickPopup));

		TextView item_album = (TextView) pView.findViewById(R.id.single_text);
		item_album.setOnClickListener(new SingleOptionClickListener(this, relationshipLabels, photoPickPopup));

		TextView item_take_photo = (TextView) pView.findViewById(R.id.inlove_text);
		item_take_photo.setOnClickListener(new InLoveOptionClickListener(this, relationshipLabels, photoPickPopup));

		// The same TextView variables are reused for the third option and then for the cancel
		// button.
		item_album = (TextView) pView.findViewById(R.id.no_text);
		item_album.setOnClickListener(new NotTellOptionClickListener(this, relationshipLabels, photoPickPopup));

		item_take_photo = (TextView) pView.findViewById(R.id.exit_text);
		item_take_photo.setOnClickListener(new RelationshipExitClickListener(this, photoPickPopup));

		// Set last; the choice listeners dismiss the window and also hide the overlay themselves.
		photoPickPopup.setOnDismissListener(new RelationshipPopupDismissListener(this));
	}
}
