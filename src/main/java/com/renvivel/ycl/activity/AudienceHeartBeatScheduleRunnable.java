/*
 * Fires nextTimeout seconds after a successful heartbeat and starts the next heartbeat for the
 * same live id, which keeps the chain going.
 */
package com.renvivel.ycl.activity;

class AudienceHeartBeatScheduleRunnable
    implements Runnable
{
    final AudienceHeartBeatTask task;

    AudienceHeartBeatScheduleRunnable(AudienceHeartBeatTask heartbeattask)
    {
        this.task = heartbeattask;
    }

    @Override
    public void run()
    {
        task.activity.startLiveTask(task.liveId);
    }
}
