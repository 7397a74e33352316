/*
 * Creates fresh splash state and runs initialize. Afterwards it schedules the launch if this
 * activity is the root of its task, and finishes the activity otherwise.
 */
package com.renvivel.ycl.activity;

class SplashInitRunnable implements Runnable {
    final SplashActivity activity;

    SplashInitRunnable(SplashActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.adManager = new SplashState(activity);
        // Resets the start time and navigated flag before initialize runs.
        activity.startTime = System.nanoTime();
        activity.navigated = false;
        activity.initialize();
        if (activity.isTaskRoot()) {
            activity.scheduleLaunch();
        } else {
            activity.finish();
        }
    }
}
