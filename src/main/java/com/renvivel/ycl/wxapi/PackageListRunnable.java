/*
 * Runs on the UI thread, posted by PackageListCallback, and shows the response's packages, passing
 * the channel they were loaded for.
 */
package com.renvivel.ycl.wxapi;

import com.renvivel.ycl.bc.model.Payment;

class PackageListRunnable implements Runnable
{
    final PackageListCallback callback;
    final Payment.packageResponse response;

    PackageListRunnable(PackageListCallback callback, final Payment.packageResponse response)
    {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run()
    {
        callback.activity.showPackages(response.packages, callback.channelName);
    }
}
