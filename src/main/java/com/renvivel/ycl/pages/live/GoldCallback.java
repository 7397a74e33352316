/*
 * Receives the cached diamond balance for the gift panel and posts UpdateGoldRunnable to show it
 * on the UI thread. A null entry, or a panel whose getActivity() is null, is ignored. Failures are
 * only logged.
 */
package com.renvivel.ycl.pages.live;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.network.DiamondCacheEntry;
import com.pf.common.utility.Log;

class GoldCallback implements FutureCallback<DiamondCacheEntry>
{
    final GiftPanelFragment panel;

    GoldCallback(GiftPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onSuccess(DiamondCacheEntry diamond) {
        this.handleGoldResult(diamond);
    }

    public void handleGoldResult(DiamondCacheEntry diamond) {


        if (diamond != null && panel.getActivity() != null){
            panel.getActivity().runOnUiThread(new UpdateGoldRunnable(this, diamond));
        }

    }



    @Override
    public void onFailure(Throwable throwable) {
        Log.error("GiftPanel", "", throwable);
    }
}
