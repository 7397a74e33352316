/*
 * UI-thread task that copies the point count and point worth from the fetched entry into static
 * fields on the live profile fragment, then shows the points on the income-to-diamond activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.controller.fragment.PageLiveProfileFragment;
import com.renvivel.ycl.network.DiamondCacheEntry;

class IncomeInfoUpdateTask implements Runnable {

    final IncomeInfoCallback callback;
    final DiamondCacheEntry result;

    IncomeInfoUpdateTask(IncomeInfoCallback callback, DiamondCacheEntry result) {
        this.callback = callback;
        this.result = result;

    }

    @Override
    public void run() {
        PageLiveProfileFragment.points = result.response.point;
        PageLiveProfileFragment.pointWorth = result.response.pointWorth;
        callback.activity.showPoints(result.response.point);
    }

}
