package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class CloseMenuClickListener implements View.OnClickListener {
	final LookDetailActivity activity;

	CloseMenuClickListener(final LookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Makes the same access$5000(activity, false) call that TabItemClickListener makes first.
		LookDetailActivity.access$5000(activity, false);
	}
}
