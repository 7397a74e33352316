/*
 * Chained step of LiveEndLoadTask's request: stores the fetched Live in activity.loadedLive and
 * passes the same object on, so the blocking get() in loadLive returns it.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.utility.BackgroundTask;

class LiveEndLiveTask extends BackgroundTask {
    final LiveEndLoadTask loadTask;

    LiveEndLiveTask(LiveEndLoadTask liveEndLoadTask) {
        loadTask = liveEndLoadTask;
    }

    @Override
    protected Object doInBackground(Object o) {
        return storeLive((Live) o);
    }

    protected Live storeLive(Live live) {
        loadTask.activity.loadedLive = live;
        return live;
    }
}
