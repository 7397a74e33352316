package com.renvivel.ycl.activity;

class HeartBeatRetryRunnable2 implements Runnable {

    final HeartBeatCallback2 parentTask;

    HeartBeatRetryRunnable2(
            final HeartBeatCallback2 parentTask
    ) {

        super();

        this.parentTask = parentTask;
    }

    @Override
    public void run() {

        // Retries by starting the user task again for the original live.
        parentTask.parentTask.activity.startUserTask(parentTask.parentTask.liveId);
    }
}
