package com.renvivel.ycl.activity;

class HeartBeatRetryRunnable2 implements Runnable {

    final HeartBeatCallback2 callback;

    HeartBeatRetryRunnable2(
            final HeartBeatCallback2 callback
    ) {

        super();

        this.callback = callback;
    }

    @Override
    public void run() {

        // Retries by starting the user task again for the original live.
        callback.parentTask.activity.startUserTask(callback.parentTask.liveId);
    }
}
