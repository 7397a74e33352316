/*
 * Retries after a failed heartbeat by calling the activity's startUserTask with the live id held
 * by the callback's parent task.
 */
package com.renvivel.ycl.activity;

class CameraHeartBeatRetryRunnable implements Runnable {

    final CameraHeartBeatCallback callback;

    CameraHeartBeatRetryRunnable(
            final CameraHeartBeatCallback callback
    ) {

        super();

        this.callback = callback;
    }

    @Override
    public void run() {

        callback.parentTask.activity.startUserTask(callback.parentTask.liveId);
    }
}
