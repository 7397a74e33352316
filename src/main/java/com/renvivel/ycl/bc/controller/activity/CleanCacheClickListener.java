/*
 * Asks for confirmation before clearing caches, in a dialog with no title: the confirm button runs
 * a CleanCacheRunnable bound to this listener, while cancel does nothing.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.DialogUtils;

class CleanCacheClickListener implements View.OnClickListener {

	final SettingActivity activity;

	CleanCacheClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		DialogUtils.showConfirm(activity,
				null,
				activity.getResources().getString(R.string.ycl_setting_clean_cache),
				activity.getResources().getString(R.string.ycl_dialog_confirm),
				new CleanCacheRunnable(this),
				activity.getResources().getString(R.string.ycl_dialog_cancel),
				null
		);
	}
}
