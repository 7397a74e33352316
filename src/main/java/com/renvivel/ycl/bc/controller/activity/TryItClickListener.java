/*
 * Passes the look's try-now URI to IntentHelper with a source label and an action label when
 * clicked.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.utility.IntentHelper;

class TryItClickListener implements View.OnClickListener {
	final LookDetailActivity activity;

	TryItClickListener(final LookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		IntentHelper.handleUri(activity, activity.tryNowUri, "BeautyCircle", "try_it");
	}
}
