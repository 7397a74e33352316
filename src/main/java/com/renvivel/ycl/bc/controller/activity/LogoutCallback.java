package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.utility.AsyncCallback;

/**
 * After the account is cleared the sign-in screen opens as the only screen of the task.
 */
class LogoutCallback extends AsyncCallback<Void> {

	final SettingActivity activity;

	LogoutCallback(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onDone(Void result)
	{
		activity.closeProgress();
		ActivityLauncher2.openRegister(activity);
		activity.finish();
	}
}
