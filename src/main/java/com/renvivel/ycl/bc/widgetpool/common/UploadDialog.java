/*
 * An upload dialog with no title and a transparent background that shows a message, a progress bar
 * and a cancel button. Back presses and outside touches do not dismiss it, so the user can close
 * it only with the cancel button, and that works only after setCancelListener has given a
 * listener.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvivel.appnav.R;

import marker.annotation.ViewSetter;

public class UploadDialog extends Dialog {
	private TextView messageView = null;
	private TextView cancelButton = null;
	private ProgressBar progressBar = null;
	/**
	 * Package-private so UploadCancelListener can read it; while it is null the cancel button does
	 * nothing.
	 */
	DialogInterface.OnClickListener cancelListener = null;

	public UploadDialog(Context context) {
		super(context);

		// Must run before setContentView, or the platform throws once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.color.bc_color_transparent);
		setContentView(R.layout.bc_dialog_upload);

		messageView = (TextView) findViewById(R.id.bc_upload_dialog_message);
		cancelButton = (TextView) findViewById(R.id.bc_upload_dialog_cancel_btn);
		cancelButton.setOnClickListener(new UploadCancelListener(this));

		progressBar = (ProgressBar) findViewById(R.id.bc_upload_dialog_progressbar);
		
		setCanceledOnTouchOutside(false); //prohibit outside cancel
	}

	public void setMessage(String message) {
		// A null message leaves the current text unchanged.
		if (null != message && null != messageView)
			messageView.setText(message);
	}

	public void setMaxProgress(int max) {
		if (null != progressBar)
			progressBar.setMax(max);
	}
	
	@ViewSetter
	public void setProgress(int val) {
		if (null != progressBar)
			progressBar.setProgress(val);
	}

	@Override
	public void onBackPressed() {
		//prohibit cancel while back pressed
	}

	public void setCancelListener(DialogInterface.OnClickListener listener) {
		cancelListener = listener;
	}
	
	public boolean isIndeterminate(){
		if (null != progressBar)
			return progressBar.isIndeterminate();
		
		// Reports false when no progress bar was found in the layout.
		return false;
	}

	public void hideCancelButton() {
		if (cancelButton != null)
			cancelButton.setVisibility(View.GONE);
	}

}
