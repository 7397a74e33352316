/*
 * Bus listener for gift messages from other users. When the gift is cached, it first posts a chat
 * line built from a string resource and the gift name, then passes the message on to onGiftMessage
 * for the gift panel.
 */
package com.renvivel.ycl.pages.live;


import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.network.SimpleDbCache;
import app.events.EventBus;
import app.events.EventListener;
import app.events.message.GiftMessage;

class GiftMessageListener implements EventListener<GiftMessage> {
    final LiveChatManager manager;

    GiftMessageListener(LiveChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(EventBus channel, GiftMessage message) {
        // The user's own gifts are skipped because sendGift already displays them.
        if (!Long.valueOf(message.userId).equals(AccountManager.getUserId())) {
            Live.Gift gift = SimpleDbCache.getInstance().getGift(Integer.valueOf(message.giftId));
            // A gift missing from the cache is fetched later by onGiftMessage
            if (gift != null) {
                // activityRef must still hold an activity here, so bindActivity has to run before
                // gift messages arrive.
                this.manager.freeTextHolder.showChatMessage(new TypedChatItem(message.getName(), this.manager.activityRef.get().getString(R.string.ycl_gift_sent_a) + gift.name, message.getUserId(), gift.id));
            }
            this.manager.onGiftMessage(message);
        }
    }
}
