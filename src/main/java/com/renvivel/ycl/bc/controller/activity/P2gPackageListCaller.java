/*
 * Callable that fetches the points-to-gold packages with the current account token. It chains
 * P2gPackageTask onto the request and blocks in get() until that task yields the package response.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Payment.packageResponse;
import com.renvivel.ycl.bc.model.network.NetworkPayment;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

class P2gPackageListCaller implements Callable {

    final MyIncomeToDiamondActivity activity;

    P2gPackageListCaller(MyIncomeToDiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() throws InterruptedException, ExecutionException {
        return fetchP2gPackages();
    }

    public packageResponse fetchP2gPackages() throws InterruptedException, ExecutionException {
        final String verifyToken = AccountManager.getAccountToken();
        // Any failure of the request or the task surfaces as ExecutionException from call.
        return (packageResponse) NetworkPayment.listP2gPackage(verifyToken).then(new P2gPackageTask(this)).get();
    }

}
