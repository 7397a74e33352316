/*
 * UI-thread task that stores the fetched point count and point worth in the live profile
 * fragment's static fields, then fills the incoming screen's ticket and bonus texts from
 * HTML-formatted resource strings.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.text.Html;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.fragment.PageLiveProfileFragment;
import com.renvivel.ycl.network.DiamondCacheEntry;

class IncomingInfoUpdateTask implements Runnable {

    final IncomingInfoCallback callback;
    final DiamondCacheEntry result;

    IncomingInfoUpdateTask(IncomingInfoCallback callback, DiamondCacheEntry result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        PageLiveProfileFragment.points = result.response.point;
        PageLiveProfileFragment.pointWorth = result.response.pointWorth;
        callback.activity.ticketText.setText(Html.fromHtml(String.format(callback.activity.getResources().getString(R.string.ycl_incoming_perfect_ticket), PageLiveProfileFragment.points)));
        Integer pointWorth = PageLiveProfileFragment.pointWorth;
        // The bonus is the point worth divided by 100.0 in floating point, so 1250 gives 12.5. It
        // is kept on the activity before being formatted into the bonus text.
        callback.activity.bonus = ((double) pointWorth) / 100.0;
        callback.activity.bonusText.setText(Html.fromHtml(String.format(callback.activity.getResources().getString(R.string.ycl_incoming_bonus), callback.activity.bonus)));
    }

}
