/*
 * Receives the cache entry for the income-to-diamond screen. When it is non-null, it posts a task
 * to the UI thread that stores and shows the points. A null result or a failure leaves the screen
 * as it was, and failures are logged.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.network.DiamondCacheEntry;
import com.pf.common.utility.Log;

class IncomeInfoCallback implements FutureCallback {

    final MyIncomeToDiamondActivity activity;

    IncomeInfoCallback(MyIncomeToDiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleIncomeInfo((DiamondCacheEntry) result);
    }

    public void handleIncomeInfo(DiamondCacheEntry result) {
        if (result != null) {
            activity.runOnUiThread(new IncomeInfoUpdateTask(this, result));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Log.debug("MyInComeToDiamondActivity", "" + t);
    }

}
