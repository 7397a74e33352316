/*
 * A long click hands the activity's share URL, parsed as a Uri, to IntentHelper; returning false
 * leaves the long click unconsumed, so other long-click handling may still run.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;
import android.view.View;

import com.renvivel.utility.IntentHelper;

class ShareInLongClickListener implements View.OnLongClickListener {

	final ShareInActivity activity;

	ShareInLongClickListener(ShareInActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v)
	{
		IntentHelper.handleUri(activity, Uri.parse(activity.shareUrl), "", "");

		return false;
	}
}
