/*
 * Checks the cached diamond balance before a gift purchase. Too little gold opens the recharge
 * dialog on the UI thread; enough gold submits the purchase and hands its result to
 * BuyGiftResultCallback.
 */
package com.renvivel.ycl.pages.live;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.ycl.network.DiamondCacheEntry;
import com.pf.common.utility.Log;

class BuyGiftCheckCallback implements FutureCallback<DiamondCacheEntry> {
    final GiftFragment page;

    BuyGiftCheckCallback(GiftFragment page) {
        this.page = page;
    }

    @Override
    public void onSuccess(DiamondCacheEntry diamond) {
        this.handleBuyResult(diamond);
    }

    public void handleBuyResult(DiamondCacheEntry diamond) {


        // A null cache entry ends the attempt without any message.
        if (diamond == null ) return;

        int gold = diamond.response.gold;
        // For example, 5 gold against a gift costing 10 opens the dialog, and nothing is sent.
        if (gold < page.selectedGift.gold){
            //弹出充值框
            page.activity.runOnUiThread(new RechargeRunnable(this));
            return;
        }

        //do send gift
        Futures.addCallback(page.submitGiftTask(page.selectedGift.id, page.burstCount++), new BuyGiftResultCallback(this), MoreExecutors.directExecutor());
    }

    @Override
    public void onFailure(Throwable throwable) {
        Log.error("GiftGridFragment", "", throwable);
    }
}
