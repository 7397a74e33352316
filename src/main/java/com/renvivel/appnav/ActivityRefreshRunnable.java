/*
 * Runnable wrapper that calls refreshActivity on its BaseActivity each time it is run.
 */
package com.renvivel.appnav;

class ActivityRefreshRunnable implements Runnable {
    final BaseActivity activity;

    ActivityRefreshRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshActivity();
    }
}
