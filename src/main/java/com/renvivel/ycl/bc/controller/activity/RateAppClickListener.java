/*
 * A click opens the About Us screen through ActivityLauncher2, with the setting activity as
 * context; the clicked view is unused.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class RateAppClickListener implements View.OnClickListener {

	final SettingActivity activity;

	RateAppClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ActivityLauncher2.openAboutUs((Context) activity);
	}
}
