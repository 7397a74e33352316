package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.utility.LiveSession;

class StopLiveClickListener implements View.OnClickListener {
	final MainActivity activity;

	StopLiveClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// The session is marked inactive before the current live is stopped.
		LiveSession.liveActive = false;
		activity.stopLive(LiveSession.live);
	}
}
