/*
 * UI-thread task that gives the diamond activity the fetched packages together with the package
 * type they were requested for.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Payment.packageResponse;

class PackageUpdateTask implements Runnable {

    final PackageCallback callback;
    final packageResponse result;

    PackageUpdateTask(PackageCallback callback, packageResponse result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.activity.showPackages(result.packages, callback.packageType);
    }

}
