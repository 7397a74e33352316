package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.utility.LinkOpener;
import com.renvivel.ycl.utility.LinkProvider;

class SettingLinkClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingLinkClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Opens whatever LinkProvider returns now; the clicked view is not consulted.
		LinkOpener.open(activity, LinkProvider.getLink());
	}
}
