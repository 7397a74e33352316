/*
 * Toolbar click handler. It logs a debug message under the toolbar tag and passes the clicked view
 * on to onShareClicked.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.pf.common.utility.Log;

class EditClickListener implements View.OnClickListener {
    final LiveBottomToolbarViewHolder toolbar;

    EditClickListener(LiveBottomToolbarViewHolder toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        Log.debug("LiveBottomToolbarViewHolder", "onEditClicked");
        toolbar.onShareClicked(v);
    }
}
