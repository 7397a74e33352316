package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.renvivel.ycl.bc.utility.DialogUtils;

/**
 * Opens the camera, which writes the photo to the path prepared when the popup opened, and
 * closes the popup.
 */
class PhotoPickTakePhotoClickListener implements View.OnClickListener {
	final PhotoPickPopupClickListener parent;
	final PopupWindow window;

	PhotoPickTakePhotoClickListener(PhotoPickPopupClickListener parent, PopupWindow window) {
		this.parent = parent;
		this.window = window;
	}

	@Override
	public void onClick(final View v) {
		DialogUtils.openCamera(parent.activity, null, 48134, parent.activity.photoPath);
		// The dismiss listener is cleared first, so closing after a pick does not run it; the
		// overlay is hidden directly below.
		window.setOnDismissListener(null);
		window.dismiss();
		parent.activity. popupLayout.setVisibility(View.GONE);
	}
}
