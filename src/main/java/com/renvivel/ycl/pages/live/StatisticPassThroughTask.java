/*
 * Chained step used by FetchStatisticTask that casts the network result to a statisticResponse and
 * returns it unchanged, so get() there yields the server response; another type fails the cast.
 */
package com.renvivel.ycl.pages.live;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Payment;

class StatisticPassThroughTask extends BackgroundTask {
    final FetchStatisticTask task;

    StatisticPassThroughTask(FetchStatisticTask task) {
        this.task = task;
    }

    @Override
    protected Object doInBackground(Object result) {
        return passThrough((Payment.statisticResponse) result);
    }

    protected Payment.statisticResponse passThrough(Payment.statisticResponse response) {
        return response;
    }
}
