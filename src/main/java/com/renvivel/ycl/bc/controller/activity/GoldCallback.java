/*
 * Receives the diamond cache entry fetched for the diamond screen and hands non-null results to a
 * UI-thread task that shows the gold balance; failures are only logged.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.network.DiamondCacheEntry;
import com.pf.common.utility.Log;

class GoldCallback implements FutureCallback {

    final MyDiamondActivity activity;

    GoldCallback(MyDiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((DiamondCacheEntry) result);
    }

    public void handleResult(DiamondCacheEntry result) {
        if (result != null) {
            // runOnUiThread moves the view update onto the UI thread, whichever thread completed
            // the future.
            activity.runOnUiThread(new GoldUpdateTask(this, result));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Log.debug("TTT", "" + t);
    }

}
