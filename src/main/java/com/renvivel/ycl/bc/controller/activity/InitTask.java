package com.renvivel.ycl.bc.controller.activity;

import android.os.AsyncTask;
import android.os.Bundle;

class InitTask extends AsyncTask<Void, Void, Integer> {
	final MainActivity activity;
	final Bundle savedState;

	InitTask(final MainActivity activity, final Bundle savedState) {
		this.activity = activity;
		this.savedState = savedState;
	}

	@Override
	protected Integer doInBackground(final Void[] params) {
		return initInBackground(params);
	}

	@Override
	protected void onPostExecute(final Integer result) {
		onInitDone(result);
	}

	/**
	 * The background step does no work and always returns 0.
	 */
	protected Integer initInBackground(final Void[] params) {
		return 0;
	}

	protected void onInitDone(final Integer result) {
		// Runs on the UI thread: initTabs builds the tabs from the saved state first, then onInitFinished.
		activity.initTabs(savedState);
		activity.onInitFinished();
	}
}
