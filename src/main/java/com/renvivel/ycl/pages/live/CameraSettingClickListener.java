/*
 * Click handler for the toolbar. It logs a debug message under the LiveBottomToolbarViewHolder tag
 * and forwards the clicked view to onGiftClicked.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.pf.common.utility.Log;

class CameraSettingClickListener implements View.OnClickListener {
	final LiveBottomToolbarViewHolder toolbar;

	CameraSettingClickListener(LiveBottomToolbarViewHolder toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onClick(View v) {
		Log.debug("LiveBottomToolbarViewHolder", "onCameraSettingClicked");
		toolbar.onGiftClicked(v);
	}
}
