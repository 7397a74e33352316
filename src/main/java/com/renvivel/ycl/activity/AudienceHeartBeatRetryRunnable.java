/*
 * Runs on the activity's scheduler after a failed heartbeat and starts a new heartbeat for the
 * same live id.
 */
package com.renvivel.ycl.activity;

class AudienceHeartBeatRetryRunnable
    implements Runnable
{
    final AudienceHeartBeatCallback callback;

    AudienceHeartBeatRetryRunnable(AudienceHeartBeatCallback heartbeatcallback)
    {
        this.callback = heartbeatcallback;
    }

    @Override
    public void run()
    {
        callback.task.activity.startLiveTask(callback.task.liveId);
    }
}
