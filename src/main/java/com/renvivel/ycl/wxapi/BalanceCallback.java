/*
 * Guava callback for the balance future built in refreshBalance. It runs on the thread that
 * completes the future (directExecutor), so a non-null entry is posted to the UI thread. A null
 * entry is ignored, and failures are only logged.
 */
package com.renvivel.ycl.wxapi;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.network.DiamondCacheEntry;
import com.pf.common.utility.Log;

class BalanceCallback implements FutureCallback
{
    final WXPayEntryActivity activity;

    BalanceCallback(WXPayEntryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o)
    {
        handleResponse((DiamondCacheEntry)o);
    }

    public void handleResponse(final DiamondCacheEntry cache)
    {
        if (cache != null)
        {
            activity.runOnUiThread(new BalanceUpdateRunnable(this, cache));
        }
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        Log.debug("TTT", "" + throwable);
    }

}
