/*
 * Fetches the package list for one channel with the current account token, chains
 * PackageErrorHandler to toast on some error ids, and blocks on get() until the response arrives.
 * Because get() blocks, loadPackages submits this to a thread pool and never calls it on the UI
 * thread.
 */
package com.renvivel.ycl.wxapi;

import com.renvivel.ycl.bc.model.Payment;
import com.renvivel.ycl.bc.model.network.NetworkPayment;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

class ListPackageCallable implements Callable
{
    final WXPayEntryActivity activity;
    final String channelName;

    ListPackageCallable(WXPayEntryActivity activity, final String channelName)
    {
        this.activity = activity;
        this.channelName = channelName;
    }

    @Override
    public Object call() throws InterruptedException, ExecutionException
    {
        return fetchPackages();
    }

    public Payment.packageResponse fetchPackages() throws InterruptedException, ExecutionException
    {
        Payment.packageResponse res = (Payment.packageResponse)
            NetworkPayment.listPackage(AccountManager.getAccountToken(), channelName)
                          .then(new PackageErrorHandler(this)).get();
        return res;
    }
}
