/*
 * AsyncTask that fetches the account's payment statistics, which carry the gold balance, and
 * completes the SettableFuture watched by FetchGoldCallback in ChatMessageBar.fetchGoldThenSend.
 */
package com.renvivel.ycl.pages.live;

import android.os.AsyncTask;

import com.google.common.util.concurrent.SettableFuture;
import com.renvivel.ycl.bc.model.Payment;
import com.renvivel.ycl.bc.model.network.NetworkPayment;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.pf.common.utility.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class FetchStatisticTask extends AsyncTask {
    final ChatMessageBar owner;
    final SettableFuture future;

    FetchStatisticTask(ChatMessageBar owner, SettableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchStatistic(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onStatisticResult((Payment.statisticResponse) result);
    }

    protected Payment.statisticResponse fetchStatistic(Object... params) {
        // get() blocks the worker thread until the request and the StatisticPassThroughTask step
        // finish.
        try {
            Payment.statisticResponse payment =
                    (Payment.statisticResponse) NetworkPayment
                            .statistic(AccountManager.getAccountToken())
                            .then(new StatisticPassThroughTask(this))
                            .get();

            return payment;
        } catch (InterruptedException | ExecutionException | CancellationException e) {
            Log.error("ChatMessageBar", "fetch statistic exception", e);
            // The future fails here; the later set(null) from onPostExecute is ignored by Guava
            // because the future is already complete.
            future.setException(e);
            return null;
        }
    }

    protected void onStatisticResult(Payment.statisticResponse payment) {
        super.onPostExecute(payment);
        // Runs on the UI thread. A null result still completes the future normally, and
        // FetchGoldCallback turns it into the service-unavailable dialog.
        future.set(payment);
    }
}
