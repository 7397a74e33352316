/*
 * Runs on the UI thread, posted by GoldCallback. It shows the entry's gold value in the gift
 * panel's diamond counter.
 */
package com.renvivel.ycl.pages.live;

import com.renvivel.ycl.network.DiamondCacheEntry;

class UpdateGoldRunnable implements Runnable {
    final GoldCallback parent;
    final DiamondCacheEntry result;

    UpdateGoldRunnable(GoldCallback goldCallback, DiamondCacheEntry result) {
        parent = goldCallback;
        this.result = result;
    }

    @Override
    public void run() {
        parent.panel.setDiamondCount(result.response.gold);
    }
}
