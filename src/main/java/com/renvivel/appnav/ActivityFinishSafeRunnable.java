/*
 * Runs the activity's pendingAction only while the activity is not finishing, so queued work skips
 * a closing screen.
 */
package com.renvivel.appnav;

class ActivityFinishSafeRunnable implements Runnable {
    final BaseActivity activity;

    ActivityFinishSafeRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            this.activity.pendingAction.run();
        }
    }
}
