/*
 * Close button handler. It logs a debug message and passes the clicked view to the toolbar's
 * onCloseClicked.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.pf.common.utility.Log;

class CloseClickListener implements View.OnClickListener {
	final LiveBottomToolbarViewHolder toolbar;

	CloseClickListener(LiveBottomToolbarViewHolder toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onClick(View v) {
		Log.debug("LiveBottomToolbarViewHolder", "onCloseClicked");
		toolbar.onCloseClicked(v);
	}
}
