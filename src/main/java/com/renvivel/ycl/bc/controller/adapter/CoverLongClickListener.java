/*
 * Long-pressing a live cover hands its Live to the adapter's listener. It also removes the cover's
 * click listener, which the next bindLiveView puts back.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

class CoverLongClickListener implements View.OnLongClickListener {
    final AbstractLiveAdapter adapter;
    final Live live;
    final UICImageView coverView;

    CoverLongClickListener(AbstractLiveAdapter adapter, Live live, UICImageView coverView) {
        this.adapter = adapter;
        this.live = live;
        this.coverView = coverView;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onLiveSelected(live);
            coverView.setOnClickListener(null);
        }

        // Returning false leaves the long press unconsumed, so the release still counts as a
        // click. Because the click listener was just removed, that click does not open the live.
        return false;
    }
}
