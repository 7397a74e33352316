/*
 * Finishes profile setup: it sends the stored userLocation, opens the home screen and closes the
 * profile activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.utility.AccountManager;

class SaveProfileClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	SaveProfileClickListener(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// The click is ignored with no message until display name, avatar URL and userLocation are
		// all set.
		if (AccountManager.getUserInfo().displayName == null || AccountManager.getUserInfo().avatarUrl == null || this.activity.userLocation == null) {
			return;
		}

		this.activity.updateUserProfile(null, this.activity.userLocation, null, null);
		ActivityLauncher2.openHome((Context) this.activity);
		this.activity.finish();
	}
}
