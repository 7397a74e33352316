/*
 * Opens the location edit screen for the profile activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class ProfileSettingsClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	ProfileSettingsClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		ActivityLauncher2.openEditLocation(activity);
	}
}
