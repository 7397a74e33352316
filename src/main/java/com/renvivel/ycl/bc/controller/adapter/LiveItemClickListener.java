/*
 * Shared cover tap handler: it reads the Live that bindLiveView stored in the view's tag and
 * passes it to openLive, which ignores null.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;

import com.renvivel.ycl.bc.model.Live;

class LiveItemClickListener implements View.OnClickListener {
    final AbstractLiveAdapter adapter;

    LiveItemClickListener(AbstractLiveAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Live model = (Live) view.getTag();
        adapter.openLive(model);
    }
}
