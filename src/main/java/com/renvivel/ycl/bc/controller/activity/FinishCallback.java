/*
 * Closes the look detail activity once an asynchronous operation completes, ignoring its Void
 * result.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.AsyncCallback;

class FinishCallback extends AsyncCallback {
	final LookDetailActivity activity;

	FinishCallback(final LookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onDone(final Object result) {
		finishActivity((Void) result);
	}

	protected void finishActivity(final Void result) {
		activity.finish();
	}
}
