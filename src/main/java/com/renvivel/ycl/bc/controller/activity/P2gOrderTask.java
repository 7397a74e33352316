/*
 * Background step chained after the order request that returns the order response unchanged; the
 * cast fails with ClassCastException if a different type arrives.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Payment.OrderResponse;

class P2gOrderTask extends BackgroundTask {

    final P2gOrderCaller caller;

    P2gOrderTask(P2gOrderCaller caller) {
        this.caller = caller;
    }

    @Override
    protected Object doInBackground(Object argument) {
        return passThrough((OrderResponse) argument);
    }

    protected OrderResponse passThrough(OrderResponse argument) {
        return argument;
    }

}
