/*
 * Receives the gift list from the cache and hands it to the panel to build pages. It then hides
 * the waiting circle that GiftPanelFragment.loadGifts showed. Failures are only logged, so the
 * circle keeps its current visibility.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.pf.common.utility.Log;

class GiftListCallback implements FutureCallback<Live.GiftList> {
    final GiftPanelFragment panel;

    GiftListCallback(GiftPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(Live.GiftList result) {
        this.handleGiftList(result);
    }

    public void handleGiftList(Live.GiftList result) {
        // showGifts posts the page building to the UI thread, so the pages may appear after the
        // circle is hidden below.
        panel.showGifts(result.gifts);
        panel.activity.findViewById(R.id.waitingCircle).setVisibility(View.GONE);
        Log.info("casey",result.gifts+"**");
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.error("GiftPanel", "", throwable);
    }
}
