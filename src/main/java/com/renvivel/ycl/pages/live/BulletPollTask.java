package com.renvivel.ycl.pages.live;

import com.renvivel.ycl.pages.live.message.ChatMessage;
import com.renvivel.ycl.pages.live.message.UserMessageHolder;

/**
 * Every 150 ms puts the next bullet on a free bullet view; with none free, it waits in the queue.
 */
final class BulletPollTask implements Runnable {
    final LivePaidTextViewHolder holder;

    BulletPollTask(LivePaidTextViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ChatMessage bullet = holder.bullets.peek();
        if (bullet != null) {
            UserMessageHolder bulletView = holder.findFreeBulletView();
            if (bulletView != null) {
                holder.bullets.remove(bullet);
                LivePaidTextViewHolder.showBullet(bulletView, bullet);
            }
        }
        holder.bulletHandler.postDelayed(this, 150);
    }
}
