/*
 * Confirms a delete by asking the look detail activity to remove its post when the bound view is
 * clicked.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class DeleteLookConfirmListener implements View.OnClickListener {
	final LookDetailActivity activity;

	DeleteLookConfirmListener(final LookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.removePost();
	}
}
