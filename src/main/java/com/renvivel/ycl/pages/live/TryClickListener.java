/*
 * Toolbar click handler. It logs a debug message under the toolbar tag and passes the clicked view
 * on to onCameraSettingClicked.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.pf.common.utility.Log;

class TryClickListener implements View.OnClickListener {
    final LiveBottomToolbarViewHolder toolbar;

    TryClickListener(LiveBottomToolbarViewHolder toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        Log.debug("LiveBottomToolbarViewHolder", "onTryClicked");
        toolbar.onCameraSettingClicked(v);
    }
}
