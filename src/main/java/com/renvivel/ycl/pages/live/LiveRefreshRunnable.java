/*
 * Runs on the UI thread with a fetched live record: it binds the record to the toolbar and
 * schedules the next fetch after the record's expireTime in seconds.
 */
package com.renvivel.ycl.pages.live;

import com.renvivel.ycl.bc.model.Live;

import java.util.concurrent.TimeUnit;

class LiveRefreshRunnable implements Runnable {
    final Live live;
    final LiveCallback callback;

    LiveRefreshRunnable(LiveCallback callback, Live live) {
        this.callback = callback;
        this.live = live;
    }

    @Override
    public void run() {
        // Once the scheduler is shut down the refresh cycle ends, and a null record schedules no
        // further fetch.
        if (this.live != null && !this.callback.viewHolder.scheduler.isShutdown()) {
            this.callback.viewHolder.bindLive(this.live);
            // An expireTime of 30 runs ScheduledRefreshRunnable, and so refreshLive, 30 seconds
            // later.
            this.callback.viewHolder.scheduler.schedule(new ScheduledRefreshRunnable(this), this.live.expireTime.intValue(), TimeUnit.SECONDS);
        }
    }
}
