/*
 * Toolbar click handler. It logs a debug message under the toolbar tag and passes the clicked view
 * on to onPublicChatClicked.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.pf.common.utility.Log;

class PublicChatClickListener implements View.OnClickListener {
	final LiveBottomToolbarViewHolder toolbar;

	PublicChatClickListener(LiveBottomToolbarViewHolder toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onClick(View v) {
		Log.debug("LiveBottomToolbarViewHolder", "onPublicChatClicked");
		toolbar.onPublicChatClicked(v);
	}
}
