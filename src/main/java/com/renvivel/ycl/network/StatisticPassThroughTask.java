package com.renvivel.ycl.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Payment;

/**
 * Identity step chained after the statistic request; its output is what loadStatistic receives
 * from get().
 */
class StatisticPassThroughTask extends BackgroundTask<Payment.statisticResponse, Void, Payment.statisticResponse> {

    final StatisticFetchTask owner;

    StatisticPassThroughTask(StatisticFetchTask owner) {
        this.owner = owner;
    }

    /**
     * Passes the statistic on unchanged.
     *
     * @param statisticResponse The statistic to pass on.
     */
    @Override
    protected Payment.statisticResponse doInBackground(Payment.statisticResponse statisticResponse) {
        return statisticResponse;
    }
}
