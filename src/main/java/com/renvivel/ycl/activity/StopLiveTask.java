/*
 * Sends a stop-live request off the main thread for the live id in the activity's launch intent,
 * and waits at most three seconds for it. The reply is discarded: doInBackground always returns
 * null, and a failure or timeout is only logged.
 */
package com.renvivel.ycl.activity;

import android.os.AsyncTask;

import com.renvivel.ycl.bc.model.Live.LiveList;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.pf.common.utility.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class StopLiveTask extends AsyncTask<Object, Void, LiveList> {

    final CameraActivity activity;

    StopLiveTask(
            final CameraActivity activity
    ) {

        super();

        this.activity = activity;
    }

    @Override
    protected LiveList doInBackground(final Object... params) {

        try {

            // If the intent has no INTENT_KEY_LIVE_ID extra, getLongExtra returns 0 and that is
            // sent as the live id.
            NetworkLive.stopLive(AccountManager.getAccountToken(), activity.getIntent().getLongExtra("INTENT_KEY_LIVE_ID", 0))
                    .then(new StopLiveCallback(this))
                    .get(3, TimeUnit.SECONDS);

        } catch (InterruptedException | ExecutionException | CancellationException | TimeoutException initException) {

            Log.error("CameraActivity", "", initException);
        }

        return null;
    }
}
