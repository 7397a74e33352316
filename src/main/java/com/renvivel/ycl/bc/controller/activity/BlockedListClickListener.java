/*
 * Click handler that opens UserListActivity in blocked-list mode for the signed-in user: it builds
 * a launcher targeting that screen, adds the list type and the current account's user id as intent
 * extras, then starts it.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

class BlockedListClickListener implements View.OnClickListener {

	final SettingActivity activity;

	BlockedListClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		final ActivityLauncher activityLauncher = ActivityLauncher.from(activity).setTarget(UserListActivity.class);

		activityLauncher.getIntent().putExtra("UserListType", NetworkUser.UserListType.BLOCKED_LIST).putExtra("UserId", AccountManager.getUserId());

		activityLauncher.start();
	}
}
