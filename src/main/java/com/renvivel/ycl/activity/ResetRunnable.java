/*
 * Starts the activity's status task and turns the global live mode off. It then cancels any
 * pending delayedStopTask on the UI handler and marks the activity as leaving.
 */
package com.renvivel.ycl.activity;

import com.renvivel.ycl.utility.LiveSession;

class ResetRunnable implements Runnable {

    final CameraActivity activity;

    ResetRunnable(
            final CameraActivity activity
    ) {

        super();

        this.activity = activity;
    }

    @Override
    public void run() {

        activity.startStatusTask();

        LiveSession.modeOn = false;
        activity.uiHandler.removeCallbacks(activity.delayedStopTask);
        activity.isLeaving = true;
    }
}
