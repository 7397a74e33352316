/*
 * Stops a live on the server from a background thread, sending the account token and the live's
 * liveId. The request is chained through LiveIdentityCallback before the task waits on it.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.AsyncTask;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class StopLiveTask extends AsyncTask<Object, Void, Live.LiveList> {
	final MainActivity activity;
	final Live live;

	StopLiveTask(final MainActivity activity, final Live live) {
		this.activity = activity;
		this.live = live;
	}

	@Override
	protected Live.LiveList doInBackground(final Object[] params) {
		return stopLive(params);
	}

	protected Live.LiveList stopLive(final Object[] params) {
		try {
			// Waits up to three seconds for the server; failures are ignored.
			NetworkLive.stopLive(AccountManager.getAccountToken(), live.liveId)
					.then(new LiveIdentityCallback(this)).get(3L, TimeUnit.SECONDS);
		} catch (final InterruptedException e) {
		} catch (final ExecutionException e) {
		} catch (final CancellationException e) {
		} catch (final TimeoutException e) {
		}
		// The task's result is null on every path, whether the stop succeeded, failed or timed
		// out.
		return null;
	}
}
