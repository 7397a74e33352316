package com.renvivel.ycl.activity;

class HeartBeatScheduleRunnable2 implements Runnable {

    final HeartBeatTask2 parentTask;

    HeartBeatScheduleRunnable2(
            final HeartBeatTask2 parentTask
    ) {

        super();

        this.parentTask = parentTask;
    }

    @Override
    public void run() {

        // Runs after the server-given delay and starts the next user task.
        parentTask.activity.startUserTask(parentTask.liveId);
    }
}
