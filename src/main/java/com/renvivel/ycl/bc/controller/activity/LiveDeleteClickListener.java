/*
 * Delete button handler for a live row that first asks for confirmation. The dialog's confirm
 * button runs LiveDeleteConfirmListener, which reads this listener's adapter and live.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;

class LiveDeleteClickListener implements View.OnClickListener {
    final LiveItemAdapter adapter;
    final Live live;

    LiveDeleteClickListener(LiveItemAdapter adapter, Live live) {
        this.adapter = adapter;
        this.live = live;
    }

    @Override
    public void onClick(View v) {
        String content = Globals.getInstance().getString(R.string.ycl_delete_live_message);

        UserGalleryActivity.showConfirmDialog(adapter.context, content, new LiveDeleteConfirmListener(this));
    }
}
