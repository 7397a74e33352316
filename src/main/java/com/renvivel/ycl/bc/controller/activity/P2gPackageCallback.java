/*
 * Receives the points-to-gold package list and, when it is non-null, posts a UI-thread task that
 * shows the packages on the income-to-diamond activity. Failures are logged and a null result
 * leaves the list as it is.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.bc.model.Payment.packageResponse;
import com.pf.common.utility.Log;

class P2gPackageCallback implements FutureCallback {

    final MyIncomeToDiamondActivity activity;

    P2gPackageCallback(MyIncomeToDiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handlePackageResponse((packageResponse) result);
    }

    public void handlePackageResponse(packageResponse result) {
        if (result != null) {
            activity.runOnUiThread(new P2gPackageUpdateTask(this, result));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Log.debug("MyInComeToDiamondActivity", "" + t);
    }
}
