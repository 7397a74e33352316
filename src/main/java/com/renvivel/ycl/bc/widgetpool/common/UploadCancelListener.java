/*
 * Handles the dialog's cancel button: only when a cancel listener is set, it dismisses the dialog
 * and then reports the click with button value 0.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.view.View;

class UploadCancelListener implements View.OnClickListener {

	final UploadDialog dialog;
	
	UploadCancelListener(UploadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.cancelListener != null) {
			dialog.dismiss();

			dialog.cancelListener.onClick(dialog, 0);
		}
	}
	
}
