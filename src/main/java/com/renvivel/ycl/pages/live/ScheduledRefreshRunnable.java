/*
 * Scheduled task that starts the next live-record fetch, continuing the refresh cycle begun by
 * LiveTopToolbarViewHolder.start.
 */
package com.renvivel.ycl.pages.live;

class ScheduledRefreshRunnable implements Runnable {
    final LiveRefreshRunnable refreshRunnable;

    ScheduledRefreshRunnable(LiveRefreshRunnable refreshRunnable) {
        this.refreshRunnable = refreshRunnable;
    }

    @Override
    public void run() {
        this.refreshRunnable.callback.viewHolder.refreshLive();
    }
}
