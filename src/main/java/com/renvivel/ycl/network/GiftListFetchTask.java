/*
 * Fetches the gift list on a pool thread, then on the main thread stores every gift in the cache
 * before completing the waiting future. loadGiftList blocks on the network call chained through a
 * pass-through step, and any failure there is logged and turned into null. deliverGiftList then
 * either fills the cache and sets the future, or fails the future.
 */
package com.renvivel.ycl.network;

import android.os.AsyncTask;

import com.google.common.util.concurrent.SettableFuture;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.pf.common.utility.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class GiftListFetchTask extends AsyncTask<Void, Void, Live.GiftList>
{
    final SimpleDbCache cache;
    final SettableFuture future;
    GiftListFetchTask(SimpleDbCache cache, SettableFuture future)
    {
        this.cache = cache;
        this.future = future;
    }
    @Override
    protected Live.GiftList doInBackground(Void... params)
    {
        return loadGiftList(params);
    }

    @Override
    protected void onPostExecute(Live.GiftList list)
    {
        deliverGiftList(list);

    }
    protected Live.GiftList loadGiftList(Void... params)
    {
        Live.GiftList entry = null;
        try
        {
            // get() blocks this worker thread until the request and the pass-through step finish,
            // with no time limit.
            entry = NetworkLive.giftInfo(AccountManager.getAccountToken())
                    .then(new GiftListPassThroughTask(this))
                    .get();
        } catch (InterruptedException | ExecutionException | CancellationException e)
        {
            Log.error("SimpleDb", "", e);
        }
        return entry;
    }
    protected void deliverGiftList(Live.GiftList list)
    {
        super.onPostExecute(list);

        if (list != null)
        {
            for (Live.Gift giff : list.gifts)
            {
                // Each putGift also rewrites the one shared gift timestamp, so the list's one-day
                // age restarts from the last gift stored here.
                cache.putGift(giff.id, giff);
            }
            // The future is set only after every gift is stored; a null list fails the future.
            future.set(list);
        }
        else
        {
            future.setException(new IllegalStateException("Gift list unavailable"));
        }
    }

}
