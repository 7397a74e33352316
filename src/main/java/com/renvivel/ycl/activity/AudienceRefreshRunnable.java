/*
 * Runs when the live stream ends: it pauses playback first, then opens the live end page.
 */
package com.renvivel.ycl.activity;

class AudienceRefreshRunnable implements Runnable {
    final LiveAudienceUserHolder holder;

    AudienceRefreshRunnable(LiveAudienceUserHolder h) {
        holder = h;
    }

    @Override
    public void run() {
        holder.activity.pausePlayback();
        holder.activity.goToLiveEndPage();
    }
}
