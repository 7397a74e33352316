/*
 * Receives the package list for one package type on the diamond screen. When the list is non-null,
 * it posts a UI-thread task that shows it under that type, which is kept here only so the task can
 * pass it along. Failures are only logged.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.bc.model.Payment.packageResponse;
import com.pf.common.utility.Log;

class PackageCallback implements FutureCallback {

    final MyDiamondActivity activity;
    final String packageType;

    PackageCallback(MyDiamondActivity activity, String packageType) {
        this.activity = activity;
        this.packageType = packageType;
    }

    @Override
    public void onSuccess(Object result) {
        handlePackages((packageResponse) result);
    }

    public void handlePackages(packageResponse result) {
        if (result != null) {
            activity.runOnUiThread(new PackageUpdateTask(this, result));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Log.debug("TT", "" + t);
    }

}
