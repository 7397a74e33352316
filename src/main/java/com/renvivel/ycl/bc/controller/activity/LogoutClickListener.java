/*
 * Shows a logout confirmation dialog on click. Unlike the cache dialog, the first button cancels
 * and the second confirms by running a LogoutRunnable bound to this listener.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.DialogUtils;

class LogoutClickListener implements View.OnClickListener {

	final SettingActivity activity;

	LogoutClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		DialogUtils.showConfirm(activity,
			null,
			activity.getResources().getString(R.string.ycl_dialog_logout_hint),
			activity.getResources().getString(R.string.ycl_dialog_cancel),
			null,
			activity.getResources().getString(R.string.ycl_dialog_confirm),
			new LogoutRunnable(this)
		);
	}
}
