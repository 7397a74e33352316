/*
 * Loads diamond statistics on a pool thread and, back on the main thread, wraps a non-null
 * response with the current nanoTime, stores it and completes the future. When loading fails, the
 * future is already settled inside loadStatistic before delivery, so deliverStatistic sees null
 * and leaves both the cache and the future alone.
 */
package com.renvivel.ycl.network;

import android.os.AsyncTask;

import com.google.common.util.concurrent.SettableFuture;
import com.renvivel.ycl.bc.model.Payment;
import com.renvivel.ycl.bc.model.network.NetworkPayment;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.pf.common.utility.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class StatisticFetchTask extends AsyncTask<Void, Void, Payment.statisticResponse>
{
    final SimpleDbCache cache;
    final SettableFuture future;
    StatisticFetchTask(SimpleDbCache cache, SettableFuture future)
    {
        this.cache = cache;
        this.future = future;
    }
    @Override
    protected Payment.statisticResponse doInBackground(Void... params)
    {
        return loadStatistic(params);
    }

    /**
     * Wrap the response in a {@link DiamondCacheEntry}, dump it to the {@link #cache} and then
     * give it to the {@link #future}.
     *
     * @param response The response to dump.
     */
    @Override
    protected void onPostExecute(Payment.statisticResponse response)
    {
        deliverStatistic(response);
    }
    protected Payment.statisticResponse loadStatistic(Void... params)
    {
        Payment.statisticResponse response = null;
        try
        {
            // Blocks on the request chained through a pass-through step, with no time limit,
            // unlike the one-second wait for user info.
            response =
                    NetworkPayment.statistic(AccountManager.getAccountToken())
                            .then(new StatisticPassThroughTask(this))
                            .get();
        } catch (InterruptedException | ExecutionException | CancellationException e)
        {
            // Failures are logged, complete the future exceptionally and turn into a null response.
            Log.error("SimpleDb", "", e);
            future.setException(e);
        }
        return response;
    }
    protected void deliverStatistic(Payment.statisticResponse response)
    {
        super.onPostExecute(response);

        if (response != null)
        {
            DiamondCacheEntry entry = new DiamondCacheEntry();
            entry.response = response;
            // isDiamondExpired later subtracts from this stamp, so the one-hour lifetime starts at
            // delivery, not when the request was sent.
            entry.timestamp = System.nanoTime();
            // Stored before the future is set, so a getDiamond call made by the future's listeners
            // already finds the new entry.
            cache.putDiamond(entry);
            future.set(entry);
        }
    }

}
