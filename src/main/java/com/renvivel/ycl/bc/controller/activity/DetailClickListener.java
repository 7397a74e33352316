/*
 * Toggles the liked or collected state of the shown look through the activity each time its view
 * is clicked.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
	final LookDetailActivity activity;

	DetailClickListener(final LookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.toggleLike();
	}
}
