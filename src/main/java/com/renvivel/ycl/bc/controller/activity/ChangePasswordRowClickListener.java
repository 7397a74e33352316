/*
 * Tapping the change-password row of the settings screen opens the change-password screen, with
 * the settings activity as context.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class ChangePasswordRowClickListener implements View.OnClickListener {

	final SettingActivity activity;

	ChangePasswordRowClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ActivityLauncher2.openRegisterChangePassword(activity);
	}
}
