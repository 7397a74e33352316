/*
 * UI-thread task that hands the package list from a fetched response to the income-to-diamond
 * activity for display.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Payment.packageResponse;

class P2gPackageUpdateTask implements Runnable {

    final P2gPackageCallback callback;
    final packageResponse result;

    P2gPackageUpdateTask(P2gPackageCallback callback, packageResponse result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.activity.showPackages(result.packages);
    }

}
