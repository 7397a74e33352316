/*
 * Starts the next regular heartbeat once the server-given delay has passed, by calling the
 * activity's startUserTask with the parent task's live id.
 */
package com.renvivel.ycl.activity;

class CameraHeartBeatScheduleRunnable implements Runnable {

    final CameraHeartBeatTask parentTask;

    CameraHeartBeatScheduleRunnable(
            final CameraHeartBeatTask parentTask
    ) {

        super();

        this.parentTask = parentTask;
    }

    @Override
    public void run() {

        parentTask.activity.startUserTask(parentTask.liveId);
    }
}
