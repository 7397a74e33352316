/*
 * Receives the result of the diamond balance refresh that follows a successful points-to-gold
 * order, and tells the exchange activity that the exchange is finished.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.network.DiamondCacheEntry;

class AccountRefreshCallback implements FutureCallback {

    final P2gOrderCallback owner;

    AccountRefreshCallback(P2gOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        handleRefresh((DiamondCacheEntry) result);
    }

    /**
     * The refreshed entry itself is not read; only completion is signalled.
     */
    public void handleRefresh(DiamondCacheEntry result) {
        owner.activity.onExchangeCompleted();
    }

    /**
     * If the refresh fails, onExchangeCompleted is still called.
     */
    @Override
    public void onFailure(Throwable t) {
        owner.activity.onExchangeCompleted();
    }

}
