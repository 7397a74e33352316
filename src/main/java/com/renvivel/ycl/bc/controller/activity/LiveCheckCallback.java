/*
 * Reacts to a server lookup of a live. The activity is told an active live exists only when a
 * result came back, its roomId equals the checked live's, and the session still marks the live
 * active.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.utility.LiveSession;
import com.renvivel.utility.AsyncCallback;

class LiveCheckCallback extends AsyncCallback {
	final MainActivity activity;
	final Live live;

	LiveCheckCallback(final MainActivity activity, final Live live) {
		this.activity = activity;
		this.live = live;
	}

	@Override
	protected void onDone(final Object result) {
		onLiveChecked((Live) result);
	}

	protected void onLiveChecked(final Live result) {
		if (result != null && result.roomId == live.roomId && LiveSession.liveActive) {
			activity.onActiveLiveFound();
		}
	}
}
