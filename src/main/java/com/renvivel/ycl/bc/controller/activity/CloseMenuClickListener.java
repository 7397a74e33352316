package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class CloseMenuClickListener implements View.OnClickListener {
	final LookDetailActivity activity;

	CloseMenuClickListener(final LookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Makes the same showMenu(false) call that TabItemClickListener makes first.
		activity.showMenu(false);
	}
}
