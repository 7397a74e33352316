/*
 * Closes the about-us screen when its bound view is clicked, by finishing the activity passed in
 * at construction.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class AboutUsBackClickListener implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsBackClickListener(final AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
