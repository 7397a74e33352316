/*
 * Receives the result of a live-record request and hands it to the UI thread, where
 * LiveRefreshRunnable binds it and schedules the next fetch; errors are only logged.
 */
package com.renvivel.ycl.pages.live;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.utility.AsyncCallback;
import com.pf.common.utility.Log;

class LiveCallback extends AsyncCallback {
    final LiveTopToolbarViewHolder viewHolder;

    LiveCallback(LiveTopToolbarViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    protected void onDone(Object r) {
        onLiveLoaded((Live) r);
    }

    protected void onLiveLoaded(Live value) {
        // Switches to the UI thread because bindLive updates views.
        Globals.runOnUiThread(new LiveRefreshRunnable(this, value));
    }

    @Override
    protected void onError(int errorCode) {
        Log.error("jdoe", "GETLive ERROR");
    }
}
