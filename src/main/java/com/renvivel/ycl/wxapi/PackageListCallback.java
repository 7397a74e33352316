/*
 * Guava callback for the package-list future from loadPackages. It runs on the completing thread,
 * so a non-null response is posted to the UI thread; null is ignored, and failures are only
 * logged.
 */
package com.renvivel.ycl.wxapi;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.bc.model.Payment;
import com.pf.common.utility.Log;

class PackageListCallback implements FutureCallback
{
    final WXPayEntryActivity activity;
    final String channelName;

    PackageListCallback(WXPayEntryActivity activity, final String channelName)
    {
        this.activity = activity;
        this.channelName = channelName;
    }

    @Override
    public void onSuccess(Object o)
    {
        handleResponse((Payment.packageResponse)o);
    }

    public void handleResponse(final Payment.packageResponse response)
    {
        if (response != null)
        {
            activity.runOnUiThread(new PackageListRunnable(this, response));
        }
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        Log.debug("TT", "" + throwable);
    }
}
