/*
 * Runs as an AsyncTask. doInBackground blocks on the network call, and onPostExecute completes the
 * SettableFuture that ChatMessageBar.buyBulletThenSend listens to with BuyBulletCallback.
 */
package com.renvivel.ycl.pages.live;

import android.os.AsyncTask;

import com.google.common.util.concurrent.SettableFuture;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.pf.common.utility.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Buys a bullet for the text in the bar's room, and completes the future with the server
 * response.
 */
class BuyBulletTask extends AsyncTask {
    final ChatMessageBar bar;
    final String text;
    final SettableFuture future;

    BuyBulletTask(ChatMessageBar bar, String text, SettableFuture future) {
        this.bar = bar;
        this.text = text;
        this.future = future;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return buyBullet(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onBuyResult((Live.LiveResponse) result);
    }

    protected Live.LiveResponse buyBullet(Object... params) {
        // get() blocks this worker thread until the purchase call and its pass-through step
        // finish, so it must not run on the UI thread.
        try {
            Live.LiveResponse response =
                    (Live.LiveResponse) NetworkLive
                            .buyBullet(AccountManager.getAccountToken(), text, bar.liveRoom.roomId)
                            .then(new BuyBulletPassThroughTask(this))
                            .get();

            return response;
        } catch (InterruptedException | ExecutionException | CancellationException e) {
            Log.error("ChatMessageBar", "buyBullet exception", e);
            // On error the future fails here and null is returned. onPostExecute then calls
            // set(null), which Guava ignores because the future is already complete, so the
            // callback only sees onFailure.
            future.setException(e);
            return null;
        }
    }

    protected void onBuyResult(Live.LiveResponse response) {
        super.onPostExecute(response);
        future.set(response);
    }
}
