package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.model.network.NetworkManager;

class SettingLinkClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingLinkClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Opens the BC website link of the app server's init answer as it is now; the clicked view
		// is not consulted.
		if (NetworkManager.misc != null && NetworkManager.misc.bcWebsiteUrl != null)
		{
			ActivityLauncher2.openLink(activity, NetworkManager.misc.bcWebsiteUrl, 2);
		}
	}
}
