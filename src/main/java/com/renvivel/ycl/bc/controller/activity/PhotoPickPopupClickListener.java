package com.renvivel.ycl.bc.controller.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.renvivel.appnav.R;
import com.renvivel.utility.ContextUtils;

/**
 * Shows a full-screen popup that offers the photo library or the camera for the profile photo.
 */
class PhotoPickPopupClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	PhotoPickPopupClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The path is set before the popup opens, so the camera option can pass it to the camera.
		this.activity.photoPath = ContextUtils.getPhotoPath(v.getContext());
		//Show the popup dialog
		this.activity.popupLayout.setVisibility(View.VISIBLE);
		final LayoutInflater inflater = LayoutInflater.from(activity);
		final View pView = inflater.inflate(R.layout.bc_dialog_pick_opt, null);

		// Create the PopupWindow
		final PopupWindow photoPickPopup = new PopupWindow(pView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		// Create some animations
		photoPickPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
		// Stop action when clicked outsize
		photoPickPopup.setFocusable(true);
		photoPickPopup.setBackgroundDrawable(new ColorDrawable(0));
		photoPickPopup.setOutsideTouchable(true);

		//Initiate the show(popupwindow)
		photoPickPopup.showAtLocation((View) activity.findViewById(R.id.button_TextView), Gravity.BOTTOM, 0, 0);

		//中部弹窗item
		pView.findViewById(R.id.itemPhotoLibrary).setOnClickListener(new PhotoPickLibraryClickListener(this, photoPickPopup)); //popup dialog select item item photo library button
		// The library and camera options use different picker numbers, 48133 and 48134.
		pView.findViewById(R.id.itemTakePhoto).setOnClickListener(new PhotoPickTakePhotoClickListener(this, photoPickPopup)); //相机
		// Tapping the blank area closes the popup and restores the page.
		pView.findViewById(R.id.popu_linera).setOnClickListener(new PopupCloseClickListener(this, photoPickPopup));  //点击空白出区域,还原界面.移除弹窗

		//底部弹窗item
		pView.findViewById(R.id.itemExit).setOnClickListener(new PopupDismissClickListener(this, photoPickPopup)); //Cancel

		// Covers back presses and outside touches, so the overlay never stays visible.
		photoPickPopup.setOnDismissListener(new PhotoPickDismissListener(this));
	}
}
