/*
 * Receives the cached diamond entry requested by refreshAccountState and passes its response to
 * showStatistics; failures are only logged, so the balances and static fields keep their previous
 * values.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.ycl.network.DiamondCacheEntry;
import com.renvivel.utility.DebugLog;

class StatisticsCallback implements FutureCallback<DiamondCacheEntry> {
    final PageLiveProfileFragment fragment;

    StatisticsCallback(PageLiveProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DiamondCacheEntry result) {
        applyStatistics(result);
    }

    @Override
    public void onFailure(Throwable t) {
        DebugLog.logError("PageLiveProfileFragment", "", t);
    }

    public void applyStatistics(DiamondCacheEntry result) {
        // Applied only while the page is selected and its BaseActivity is not destroyed; otherwise
        // the result is dropped.
        if (this.fragment.hasSelected) {
            if (!((BaseActivity) this.fragment.activity).destroyed) {
                this.fragment.showStatistics(result.response);
            }
        }
    }
}
