/*
 * After a purchase succeeds, switches the gift page into burst mode and restarts its countdown at
 * 3000 ms. Removing the pending countdownTick before posting it again keeps a single tick chain
 * running. It then reports the gift to the live chat and starts the page countdown with the gold
 * returned in the response. A failure only rolls back the counter increment made by
 * BuyGiftCheckCallback.
 */
package com.renvivel.ycl.pages.live;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.network.SimpleDbCache;

class BuyGiftResultCallback implements FutureCallback<Live.GiftResponse>
{
    final BuyGiftCheckCallback buyCallback;

    BuyGiftResultCallback(BuyGiftCheckCallback buyCallback) {
        this.buyCallback = buyCallback;
    }

    @Override
    public void onSuccess(Live.GiftResponse result) {
        this.handleBuyResponse(result);
    }

    public void handleBuyResponse(Live.GiftResponse result) {


        //切换表情界面为loading状态
        buyCallback.page.activity.runOnUiThread(new LoadingStateRunnable(this));

        //移除任务
        buyCallback.page.handler.removeCallbacks(buyCallback.page.countdownTick);
        //计数框
        buyCallback.page.countdownMs = 3000;
        // Subtracts the post-increment made by BuyGiftCheckCallback to get the count just
        // submitted, for example 4 - 1 = 3. It is read before the reset below, so the chat still
        // reports 3.
        long sentCount = buyCallback.page.burstCount - 1;
        //如果是切换礼物状态就清零
        if (buyCallback.page.giftChanged){
            buyCallback.page.giftChanged = false;
            // After a gift change, the next burst starts from 1; the count already sent is
            // unaffected.
            buyCallback.page.burstCount = 1L;
        }

        //开始计时
        buyCallback.page. handler.post(buyCallback.page.countdownTick);

        // The gift id is sent as a string together with the count.
        LiveChatManager.getInstance().sendGift(String.valueOf( buyCallback.page.selectedGift.id), sentCount);

        Live.Gift gift = SimpleDbCache.getInstance().getGift( Integer.valueOf(buyCallback.page. selectedGift.id ));
        // The chat text is the fixed prefix plus the selected gift name, tagged with the gift id.
        LiveChatManager.getInstance().showMessageWithType("送了一个"+ buyCallback.page.selectedGift.name,buyCallback.page.selectedGift.id);


        Log.d("robin",gift.id+"**"+gift.image+"&&"+ buyCallback.page.selectedGift.id +"^^"+gift.id);

        // result.gold is unboxed with intValue before the countdown starts.
        buyCallback.page.startCountdown(result.gold.intValue());
    }

    @Override
    public void onFailure(Throwable error) {
        // Restores burstCount to its value before this purchase, so the next attempt submits the
        // same count again.
        buyCallback.page.burstCount--;
    }
}
