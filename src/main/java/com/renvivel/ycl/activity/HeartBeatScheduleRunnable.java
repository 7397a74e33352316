package com.renvivel.ycl.activity;

class HeartBeatScheduleRunnable
    implements Runnable
{
    final HeartBeatTask task;

    HeartBeatScheduleRunnable(HeartBeatTask heartbeattask)
    {
        this.task = heartbeattask;
    }

    @Override
    public void run()
    {
        // Starts the next regular heartbeat task for the same live id.
        task.activity.startLiveTask(task.liveId);
    }
}
