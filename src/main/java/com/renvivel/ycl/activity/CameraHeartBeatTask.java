/*
 * Sends one heartbeat for a live session off the main thread and, on success, schedules the next
 * one. doInBackground blocks on the network call, which is chained with CameraHeartBeatCallback;
 * that callback updates the retry delay, or on error schedules a retry. onPostExecute then resets
 * the activity's failure counter and queues CameraHeartBeatScheduleRunnable after the returned
 * nextTimeout. The callback shares the activity's scheduler, counter and retry delay with this
 * task.
 */
package com.renvivel.ycl.activity;

import android.os.AsyncTask;

import com.renvivel.ycl.bc.model.Live.HeartBeatResponse;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.pf.common.utility.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

class CameraHeartBeatTask extends AsyncTask<Object, Void, HeartBeatResponse> {

    final CameraActivity activity;
    final long liveId;

    CameraHeartBeatTask(
            final CameraActivity activity,
            final long liveId
    ) {

        super();

        this.activity = activity;
        this.liveId = liveId;
    }

    @Override
    protected HeartBeatResponse doInBackground(Object... params) {

        return heartBeat(params);
    }

    @Override
    protected void onPostExecute(final HeartBeatResponse result) {

        handleHeartBeat(result);
    }

    protected HeartBeatResponse heartBeat(Object... params) {

        HeartBeatResponse result = null;

        try {

            // get() blocks this worker thread until the chained callback has finished, so its
            // retry-delay update happens before onPostExecute runs.
            result = (HeartBeatResponse) NetworkLive.heartBeat(AccountManager.getAccountToken(), liveId, 1)
                    .then(new CameraHeartBeatCallback(this))
                    .get();

        } catch (InterruptedException | ExecutionException | CancellationException initException) {

            // A failed or interrupted wait leaves result null, and handleHeartBeat then schedules
            // nothing.
            Log.error("CameraActivity", "", initException);
        }

        return result;
    }

    protected void handleHeartBeat(final HeartBeatResponse result) {

        super.onPostExecute(result);

        // Reset the failure count and schedule the next heartbeat after the server-given timeout.
        if (result != null && !activity.scheduler.isShutdown()) {

            activity.counter = 0;
            activity.scheduler.schedule(new CameraHeartBeatScheduleRunnable(this), result.nextTimeout, TimeUnit.SECONDS);
        }
    }
}
