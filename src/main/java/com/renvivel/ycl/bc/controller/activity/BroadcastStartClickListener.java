/*
 * Opens CameraActivity in broadcaster mode for the current live session when clicked. The launch
 * intent carries the session's push address as its data, the mode as an ordinal and the brand
 * cover URL.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.ycl.activity.CameraActivity;
import com.renvivel.ycl.pages.live.LiveRoomInfo;
import com.renvivel.ycl.utility.LiveSession;

class BroadcastStartClickListener implements View.OnClickListener {
	final MainActivity activity;

	BroadcastStartClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		ActivityLauncher launcher = ActivityLauncher.from(activity).setTarget(CameraActivity.class);
		launcher.getIntent().setData(LiveSession.live.pushAddr).putExtra("CAMERA_MODE", CameraActivity.Mode.BROADCASTER.ordinal())
                .putExtra("INTENT_KEY_BRAND_COVER_URL", LiveSession.brandCoverUrl);
		// The room fields go into the same intent that getIntent returned, so they are in place
		// before start launches it.
		LiveRoomInfo.writeToIntent(LiveSession.live, launcher.getIntent());
		launcher.start();
	}
}
