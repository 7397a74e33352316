/*
 * Identity step for the chained statistic request. It returns its input unchanged, so the value
 * passed along by then() is the original network response.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Payment;

class StatisticPassThroughTask extends com.renvivel.utility.BackgroundTask<Payment.statisticResponse, Void, Payment.statisticResponse> {
    final CashAdvanceStatisticTask parent;

    StatisticPassThroughTask(CashAdvanceStatisticTask parent) {
        this.parent = parent;
    }

    protected Payment.statisticResponse doInBackground(Payment.statisticResponse input) {
        return passThrough(input);
    }

    protected Payment.statisticResponse passThrough(Payment.statisticResponse input) {
        return input;
    }
}
