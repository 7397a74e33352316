package com.renvivel.ycl.pages.live;

import com.renvivel.ycl.pages.live.message.Gift;

/**
 * Every 5000 ms plays the oldest pending large gift full screen, ending the one before, and takes
 * it off the queue.
 */
final class AnimStopTask implements Runnable {
    final LivePaidTextViewHolder holder;

    AnimStopTask(LivePaidTextViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Gift gift = holder.pollGift();
        if (gift != null) {
            LivePaidTextViewHolder.showAnimation(gift);
            LivePaidTextViewHolder.pendingLargeGifts.remove(gift);
        }
        holder.cleanupHandler.postDelayed(this, 5000);
    }
}
