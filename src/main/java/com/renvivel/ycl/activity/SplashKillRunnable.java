/*
 * Finishes the splash activity, then kills the app's own process.
 */
package com.renvivel.ycl.activity;

import android.os.Process;

class SplashKillRunnable implements Runnable {
    final SplashActivity activity;

    SplashKillRunnable(SplashActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
