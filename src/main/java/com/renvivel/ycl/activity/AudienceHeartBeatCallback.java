package com.renvivel.ycl.activity;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.utility.BackgroundTask;
import com.pf.common.utility.Log;

import java.util.concurrent.TimeUnit;

class AudienceHeartBeatCallback extends BackgroundTask
{
    final AudienceHeartBeatTask task;

    AudienceHeartBeatCallback(AudienceHeartBeatTask heartbeattask)
    {
        this.task = heartbeattask;
    }

    @Override
    protected Object doInBackground(Object obj)
    {
        return handleResult((Live.HeartBeatResponse)obj);
    }

    protected Live.HeartBeatResponse handleResult(Live.HeartBeatResponse heartbeatresponse)
    {
        return heartbeatresponse;
    }

    /**
     * Counts consecutive failures on the activity, and AudienceHeartBeatTask resets the count on
     * success. The first two failures retry after retryLimit seconds unless the scheduler is shut
     * down. The third shows the timeout error with no further retry.
     */
    @Override
    protected void onError(int i)
    {
        task.activity.retryCount = 1 + task.activity.retryCount;
        if (task.activity.retryCount > 2)
        {
            task.activity.showErrorDialog(R.string.ycl_live_network_fail_timeout);
        } else
        {
            if (!task.activity.scheduler.isShutdown())
            {
                task.activity.scheduler.schedule(new AudienceHeartBeatRetryRunnable(this), task.activity.retryLimit, TimeUnit.SECONDS);
            }
            Log.info("NetError", "LiveAudience Heart Beat ERROR");
        }
    }
}
