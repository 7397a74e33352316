/*
 * Cancel button of the share-in dialog: stops loading, closes the progress display, and finishes
 * the activity only when share data has already been set, leaving it open otherwise.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.DialogInterface;

import com.renvivel.utility.DebugLog;

class ShareInCancelClickListener implements DialogInterface.OnClickListener {

	final ShareInActivity activity;

	ShareInCancelClickListener(ShareInActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		DebugLog.log("Click to cancel");

		activity.stopLoading();

		activity.closeProgress();
		if (activity.shareData != null)
		{
			activity.finish();
		}
	}
}
