package com.renvivel.ycl.pages.live;

import com.renvivel.ycl.pages.live.message.Gift;
import com.renvivel.ycl.pages.live.message.GiftViewHolder;

import java.util.concurrent.BlockingQueue;

/**
 * Every 150 ms takes the next gift, the current user's own first, and shows it: on the banner
 * already showing the same gift, else on a free banner. With no banner for it, the gift waits in
 * its queue.
 */
final class GiftPollTask implements Runnable {
    final LivePaidTextViewHolder holder;

    GiftPollTask(LivePaidTextViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        BlockingQueue<Gift> queue = holder.ownGifts.isEmpty() ? holder.otherGifts : holder.ownGifts;
        Gift gift = queue.peek();
        if (gift != null) {
            GiftViewHolder giftView = holder.findGiftViewFor(gift);
            if (giftView == null) {
                giftView = holder.findFreeGiftView();
            }
            if (giftView != null) {
                queue.remove(gift);
                LivePaidTextViewHolder.showGift(giftView, gift);
            }
        }
        holder.giftHandler.postDelayed(this, 150);
    }
}
