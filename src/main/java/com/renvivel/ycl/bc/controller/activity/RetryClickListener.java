package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.utility.LiveSession;

class RetryClickListener implements View.OnClickListener {
	final MainActivity activity;

	RetryClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// The session is marked inactive before access$6600 runs with the current live.
		LiveSession.liveActive = false;
		MainActivity.access$6600(activity, LiveSession.live);
	}
}
