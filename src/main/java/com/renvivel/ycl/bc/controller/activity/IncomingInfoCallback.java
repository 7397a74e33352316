/*
 * Receives the cache entry for the incoming screen. When it is non-null, it posts a task to the UI
 * thread that stores the points and fills the ticket and bonus texts. A failure is only logged.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.network.DiamondCacheEntry;
import com.pf.common.utility.Log;

class IncomingInfoCallback implements FutureCallback {

    final MyInComingActivity activity;

    IncomingInfoCallback(MyInComingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleIncomingInfo((DiamondCacheEntry) result);
    }

    public void handleIncomingInfo(DiamondCacheEntry result) {
        if (result != null) {
            activity.runOnUiThread(new IncomingInfoUpdateTask(this, result));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Log.debug("MyInComingActivity", "" + t);
    }

}
