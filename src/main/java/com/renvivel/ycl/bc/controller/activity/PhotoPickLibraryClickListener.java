/*
 * Closes the photo popup after the library picker is opened.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.renvivel.ycl.bc.utility.DialogUtils;

/**
 * Opens the photo library picker and closes the popup.
 */
class PhotoPickLibraryClickListener implements View.OnClickListener {
	final PhotoPickPopupClickListener parent;
	final PopupWindow window;

	PhotoPickLibraryClickListener(PhotoPickPopupClickListener parent, PopupWindow window) {
		this.parent = parent;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.openPhotoPicker(parent.activity, null, 48133);
		// Removing the dismiss listener first keeps PhotoPickDismissListener from running for this
		// dismiss; the overlay is hidden directly below instead.
		window.setOnDismissListener(null);
		window.dismiss();
		parent.activity. popupLayout.setVisibility(View.GONE);
	}
}
