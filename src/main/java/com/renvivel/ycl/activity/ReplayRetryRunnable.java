/*
 * Stops replay and shows the no-network dialog when the network is down or the retry count has
 * reached 3, but only if the player is prepared.
 */
package com.renvivel.ycl.activity;

import com.renvivel.ycl.bc.model.network.NetworkCommon;

class ReplayRetryRunnable implements Runnable {
    final LiveReplayActivity activity;
    final int retryCount;

    ReplayRetryRunnable(LiveReplayActivity a, int c) {
        activity = a;
        retryCount = c;
    }

    @Override
    public void run() {
        // For example, when connected, retryCount 2 does nothing, while retryCount 3 acts even
        // while connected.
        if (!NetworkCommon.isNetworkConnected() || retryCount >= 3) {
            if (activity.player.isPrepared()) {
                activity.showNoNetworkDialog();
                activity.stopPlayback();
            }
        }
    }
}
