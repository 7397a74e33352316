/*
 * Runs on the UI thread, posted by BalanceCallback, and shows the cached response's gold value as
 * the balance.
 */
package com.renvivel.ycl.wxapi;

import com.renvivel.ycl.network.DiamondCacheEntry;

class BalanceUpdateRunnable implements Runnable
{
    final BalanceCallback callback;
    final DiamondCacheEntry entry;

    BalanceUpdateRunnable(BalanceCallback callback, DiamondCacheEntry entry)
    {
        this.callback = callback;
        this.entry = entry;
    }

    @Override
    public void run()
    {
        callback.activity.showBalance(entry.response.gold);
    }
}
