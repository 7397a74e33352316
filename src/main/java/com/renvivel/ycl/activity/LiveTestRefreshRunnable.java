/*
 * Asks the live test activity to launch its benchmark if needed.
 */
package com.renvivel.ycl.activity;

class LiveTestRefreshRunnable implements Runnable {
    final LiveTestActivity activity;

    LiveTestRefreshRunnable(LiveTestActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.launchBenchmarkIfNeeded();
    }
}
