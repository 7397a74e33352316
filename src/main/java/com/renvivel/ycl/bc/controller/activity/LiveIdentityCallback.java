/*
 * Background step that returns its Live input unchanged. StopLiveTask chains it after the stop
 * request and then waits on the combined result.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.utility.BackgroundTask;

class LiveIdentityCallback extends BackgroundTask {
	final StopLiveTask stopLiveTask;

	LiveIdentityCallback(final StopLiveTask stopLiveTask) {
		this.stopLiveTask = stopLiveTask;
	}

	@Override
	protected Live doInBackground(final Object result) {
		return passThrough((Live) result);
	}

	protected Live passThrough(final Live result) {
		return result;
	}
}
