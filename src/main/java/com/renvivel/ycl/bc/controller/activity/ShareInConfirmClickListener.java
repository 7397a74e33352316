/*
 * On confirm, when at least one photo item exists, passes 0 and the activity's animation duration
 * to animateView for the preview, then updates the share state with flag true.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class ShareInConfirmClickListener implements View.OnClickListener {

	final ShareInActivity activity;

	ShareInConfirmClickListener(ShareInActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.photoItems != null && activity.photoItems.size() >= 1)
		{
			activity.animateView(activity.previewView, Float.valueOf(0.0f), activity.animationDuration, null);
			activity.updateShareState(null, true);
		}
	}
}
