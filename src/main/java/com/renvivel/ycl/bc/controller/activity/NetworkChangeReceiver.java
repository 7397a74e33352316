/*
 * Handles connectivity broadcasts for the main activity. When offline, it shows the server-connect
 * error. When online, it notifies the activity, rechecks a live that is still active, and starts
 * the push service if it is off.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.utility.LiveSession;

class NetworkChangeReceiver extends BroadcastReceiver {
	final MainActivity activity;

	NetworkChangeReceiver(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (!NetworkCommon.isNetworkConnected()) {
			activity.showErrorMessage(context.getString(R.string.ycl_server_connect_fail));
		} else {
			activity.onNetworkConnected();
			// A stored live and the active flag are both required before checkLive runs;
			// LiveCheckCallback tests the flag again when the reply arrives.
			if (LiveSession.live != null && LiveSession.liveActive) {
				activity.checkLive(LiveSession.live);
			}
			if (!PushManager.getInstance().isPushTurnedOn(Globals.getAppContext())) {
				PushManager.getInstance().initialize(Globals.getAppContext());
			}
		}
	}
}
