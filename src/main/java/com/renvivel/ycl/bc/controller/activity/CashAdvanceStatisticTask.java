/*
 * Loads the user's cash-advance statistics in the background and uses them to set the minimum
 * withdrawal amount and the hint of the money input field. doInBackground waits on the network
 * call, chained through a pass-through step, and onPostExecute applies the result on the UI
 * thread.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.AsyncTask;
import android.text.Html;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Payment;
import com.renvivel.ycl.bc.model.network.NetworkPayment;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class CashAdvanceStatisticTask extends AsyncTask<Object, Void, Payment.statisticResponse> {
    final CashAdvanceActivity activity;
    final String userId;

    CashAdvanceStatisticTask(CashAdvanceActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    protected Payment.statisticResponse doInBackground(Object... args) {
        return loadStatistic(args);
    }

    protected void onPostExecute(Payment.statisticResponse result) {
        showPointWorth(result);
    }

    /**
     * get() blocks this background thread until the chained network call finishes. Interruption,
     * failure or cancellation is swallowed and leaves resp null, which the UI step treats as
     * nothing to show.
     */
    protected Payment.statisticResponse loadStatistic(Object... args) {
        Payment.statisticResponse resp = null;
        try {
            resp = NetworkPayment.statistic(userId)
                    .then(new StatisticPassThroughTask(this))
                    .get();
        } catch (InterruptedException | ExecutionException | CancellationException ignored) {
        }

        return resp;
    }

    protected void showPointWorth(Payment.statisticResponse result) {
        super.onPostExecute(result);

        // With no result, or no input view to update, the previous minimumAmount and hint stay
        // unchanged.
        if (result == null || activity.moneyInput == null) {
            return;
        }

        // For example, a pointWorth of 1500 gives 15.0. The same value is formatted into the HTML
        // hint text below.
        activity.minimumAmount = result.pointWorth.floatValue() / 100; // Currency transformation.
        activity.moneyInput.setHint(
                Html.fromHtml(
                        String.format(
                                activity.getResources().getString(R.string.ycl_alipay_hint_money_can_advance),
                                result.pointWorth.floatValue() / 100 // Currency transformation.
                        )
                )
        );
    }
}
