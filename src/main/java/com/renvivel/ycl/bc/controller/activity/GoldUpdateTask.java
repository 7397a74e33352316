/*
 * UI-thread task that shows the gold value from a fetched diamond cache entry on the diamond
 * activity's balance display.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.network.DiamondCacheEntry;

class GoldUpdateTask implements Runnable {

    final GoldCallback callback;
    final DiamondCacheEntry result;

    GoldUpdateTask(GoldCallback callback, DiamondCacheEntry result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.activity.showBalance(result.response.gold);
    }

}
