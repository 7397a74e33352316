/*
 * Sends one audience heartbeat for a live id off the main thread and, on success, schedules the
 * next one. doInBackground blocks on the network call, which passes through
 * AudienceHeartBeatCallback. onPostExecute then resets the activity's retryCount and schedules
 * AudienceHeartBeatScheduleRunnable after the server's nextTimeout seconds. Heartbeats therefore
 * chain until a result is null or the scheduler is shut down.
 */
package com.renvivel.ycl.activity;

import android.os.AsyncTask;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.pf.common.utility.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

class AudienceHeartBeatTask extends AsyncTask
{
    final long liveId;
    final LiveAudienceActivity activity;

    AudienceHeartBeatTask(LiveAudienceActivity activity, long liveId)
    {
        this.activity = activity;
        this.liveId = liveId;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return requestHeartBeat(aobj);
    }

    @Override
    protected void onPostExecute(Object object)
    {
        onHeartBeatResult((Live.HeartBeatResponse)object);
    }

    protected Live.HeartBeatResponse requestHeartBeat(Object aobj[])
    {
        Live.HeartBeatResponse heartbeatresponse;
        try
        {
            // get() blocks this worker thread until the chained result is ready, which is why the
            // call runs in doInBackground.
            heartbeatresponse = (Live.HeartBeatResponse)NetworkLive.heartBeat(AccountManager.getAccountToken(), liveId, 0).then(new AudienceHeartBeatCallback(this)).get();
        }
        catch (InterruptedException | ExecutionException | CancellationException exception)
        {
            Log.error("LiveAudienceActivity", "", exception);
            // A null result makes onHeartBeatResult schedule nothing, so this task starts no
            // further heartbeat.
            heartbeatresponse = null;
        }
        return heartbeatresponse;
    }

    protected void onHeartBeatResult(Live.HeartBeatResponse heartbeatresponse)
    {
        super.onPostExecute(heartbeatresponse);
        if (heartbeatresponse != null && !activity.scheduler.isShutdown())
        {
            activity.retryCount = 0;
            activity.scheduler.schedule(new AudienceHeartBeatScheduleRunnable(this), heartbeatresponse.nextTimeout.intValue(), TimeUnit.SECONDS);
        }
    }
}
