/*
 * Callable that fetches diamond packages of a given type with the current account token. It chains
 * PackageErrorHandler so that error ids raise toasts before the response is returned.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Payment.packageResponse;
import com.renvivel.ycl.bc.model.network.NetworkPayment;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

class PackageListCaller implements Callable {

    final MyDiamondActivity activity;
    final String packageType;

    PackageListCaller(MyDiamondActivity activity, String packageType) {
        this.activity = activity;
        this.packageType = packageType;
    }

    @Override
    public Object call() throws InterruptedException, ExecutionException {
        return fetchPackages();
    }

    public packageResponse fetchPackages() throws InterruptedException, ExecutionException {
        final String verifyToken = AccountManager.getAccountToken();
        // get() blocks until the chained handler finishes; request failures surface as
        // ExecutionException from call.
        return (packageResponse) NetworkPayment.listPackage(verifyToken, packageType).then(new PackageErrorHandler(this)).get();
    }

}
