/*
 * Handles the result of one heartbeat request as a background step chained after the network call.
 * On success it copies the server's nextTimeout into the activity's retry delay. On failure it
 * counts the error and either shows a network alert once or schedules another attempt after that
 * delay.
 */
package com.renvivel.ycl.activity;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live.HeartBeatResponse;
import com.pf.common.utility.Log;

import java.util.concurrent.TimeUnit;

class CameraHeartBeatCallback extends BackgroundTask<HeartBeatResponse, Void, HeartBeatResponse> {

    final CameraHeartBeatTask parentTask;

    CameraHeartBeatCallback(
            final CameraHeartBeatTask parentTask
    ) {

        super();

        this.parentTask = parentTask;
    }

    @Override
    protected HeartBeatResponse doInBackground(final HeartBeatResponse result) {

        return updateTimeout(result);
    }

    protected HeartBeatResponse updateTimeout(final HeartBeatResponse result) {

        // Stores the reply's nextTimeout as the retry delay in seconds, so a later failure waits
        // as long as the last successful reply asked for.
        parentTask.activity.retryLimit = result.nextTimeout;

        return result;
    }

    @Override
    protected void onError(int errorCode) {

        // Only a successful heartbeat in CameraHeartBeatTask resets this counter to 0, so it
        // counts failures in a row: counts 1 to 3 retry, and count 4 shows the alert instead.
        parentTask.activity.counter++;

        // Give up after more than three consecutive failures, otherwise retry.
        if (parentTask.activity.counter > 3) {

            parentTask.activity.showAlertOnce(R.string.ycl_mylive_network_fail_timeout);
        } else {

            // Retries stop once the scheduler is shut down, because a shut-down executor rejects
            // new tasks.
            if (!parentTask.activity.scheduler.isShutdown()) {

                parentTask.activity.scheduler.schedule((
                        new CameraHeartBeatRetryRunnable(this)
                ), parentTask.activity.retryLimit, TimeUnit.SECONDS);
            }

            Log.info("NetError", "CameraActivity Heart Beat ERROR");
        }
    }
}
