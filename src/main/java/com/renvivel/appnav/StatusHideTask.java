/*
 * Fires on the Timer's own thread, so it only posts a StatusHideRunnable to the activity's UI
 * thread.
 */
package com.renvivel.appnav;

import java.util.TimerTask;

class StatusHideTask extends TimerTask {
    final BaseActivity activity;

    StatusHideTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new StatusHideRunnable(this));
    }
}
