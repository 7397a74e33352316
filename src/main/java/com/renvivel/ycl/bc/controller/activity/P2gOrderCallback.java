/*
 * Handles the outcome of a points-to-gold order. On success it asks the shared cache for a fresh
 * diamond entry and lets AccountRefreshCallback signal completion to the activity. On failure it
 * logs the error and shows the insufficient-points string as a toast for 1500 ms.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Payment.OrderResponse;
import com.renvivel.ycl.network.SimpleDbCache;
import com.pf.common.utility.Log;

class P2gOrderCallback implements FutureCallback {

    final MyIncomeToDiamondActivity activity;

    P2gOrderCallback(MyIncomeToDiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        requestAccountRefresh((OrderResponse) result);
    }

    public void requestAccountRefresh(OrderResponse result) {

        // The order response is not inspected; directExecutor runs the refresh callback on
        // whichever thread completes the fetch.
        Futures.addCallback(SimpleDbCache.getInstance().fetchDiamond(), new AccountRefreshCallback(this), MoreExecutors.directExecutor());
    }

    @Override
    public void onFailure(Throwable t) {
        Log.debug("MyInComeToDiamondActivity", "Futures:" + t);
        Globals.showToast((CharSequence) activity.getResources().getString(R.string.ycl_alipay_acount_not_enough_point), 1500);
    }

}
