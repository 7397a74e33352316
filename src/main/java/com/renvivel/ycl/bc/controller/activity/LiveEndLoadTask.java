/*
 * Fetches a live by liveId in the background and shows its summary on the main thread. loadLive
 * blocks on the network promise, which first runs LiveEndLiveTask to store the result on the
 * activity; applyLive then calls showSummary and records activity.live.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.AsyncTask;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.pf.common.utility.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class LiveEndLoadTask extends AsyncTask<Object, Void, Live> {
    final LiveEndActivity activity;
    final long liveId;

    /**
     * postId is kept as liveId and sent to NetworkLive.getLive.
     */
    LiveEndLoadTask(LiveEndActivity liveEndActivity, long postId) {
        activity = liveEndActivity;
        liveId = postId;
    }

    @Override
    protected Live doInBackground(Object[] params) {
        return loadLive(params);
    }

    @Override
    protected void onPostExecute(Live live) {
        applyLive(live);
    }

    protected Live loadLive(Object... params) {
        Live live = null;
        try {
            // get() waits on this worker thread; interruption, failure or cancellation is logged
            // and yields null.
            live = (Live) NetworkLive.getLive(AccountManager.getAccountToken(), liveId).then(new LiveEndLiveTask(this)).get();
        } catch (InterruptedException | ExecutionException | CancellationException e) {
            Log.error("LiveEndActivity", "", e);
        }
        return live;
    }

    protected void applyLive(Live result) {
        super.onPostExecute(result);
        // A null result leaves the screen unchanged. showSummary runs before activity.live is
        // assigned.
        if (result != null) {
            activity.showSummary(result);
            activity.live = result;
        }
    }
}
