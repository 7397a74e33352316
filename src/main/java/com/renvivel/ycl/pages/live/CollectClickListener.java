/*
 * Toolbar click handler. It logs a debug message and passes the clicked view on to the toolbar's
 * onCollectClicked.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.pf.common.utility.Log;

class CollectClickListener implements View.OnClickListener {
	final LiveBottomToolbarViewHolder toolbar;

	CollectClickListener(LiveBottomToolbarViewHolder toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onClick(View v) {
		Log.debug("LiveBottomToolbarViewHolder", "onTryLookCollectClicked");
		toolbar.onCollectClicked(v);
	}
}
