/*
 * Moves the splash flow on to its permission request.
 */
package com.renvivel.ycl.activity;

class SplashProceedRunnable implements Runnable {
    final SplashActivity activity;

    SplashProceedRunnable(SplashActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.requestPermissions();
    }
}
