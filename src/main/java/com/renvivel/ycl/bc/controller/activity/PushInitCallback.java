/*
 * After push device info has been initialized, logs the success and marks the global push device
 * info as no longer needing init.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.Globals;
import com.renvivel.utility.AsyncCallback;
import com.renvivel.utility.DebugLog;

class PushInitCallback extends AsyncCallback {
	final MainActivity activity;

	PushInitCallback(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onDone(final Object result) {
		onPushInitDone((Void) result);
	}

	protected void onPushInitDone(final Void result) {
		DebugLog.log("push Device Info Init Sucess ");
		Globals.getInstance().getPushDeviceInfo().setNeedsInit(false);
	}
}
