/*
 * Finishes showing a gift whose definition was missing from the local cache. When the gift-list
 * fetch started by onGiftMessage completes, it looks the gift up again and adds it to the
 * paid-text panel. Failures are only logged.
 */
package com.renvivel.ycl.pages.live;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.network.SimpleDbCache;
import com.renvivel.utility.DebugLog;
import app.events.message.GiftMessage;
import com.renvivel.ycl.pages.live.message.GiftBuilder;

class GiftFallbackCallback implements FutureCallback {
    final GiftMessage message;
    final LiveChatManager manager;

    GiftFallbackCallback(LiveChatManager manager, GiftMessage message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void onSuccess(Object r) {
        onGiftListLoaded((Live.GiftList) r);
    }

    @Override
    public void onFailure(Throwable t) {
        DebugLog.error("MessageDispatcher", "", t);
    }

    public void onGiftListLoaded(Live.GiftList giftList) {
        // Looks the gift up in the cache again instead of searching the loaded list; giftId is a
        // string parsed to an int.
        Live.Gift gift = SimpleDbCache.getInstance().getGift(Integer.valueOf(message.giftId));
        // The sender's own gift uses avname as its avatar as given, while other senders get a path
        // from buildAvatarPath. The long amount is cast to int for the count.
        this.manager.paidTextHolder.addGift(new GiftBuilder(Long.valueOf(message.userId), message.name, message.userId.equals(String.valueOf(AccountManager.getUserId())) ? message.avname : this.manager.buildAvatarPath(String.valueOf(message.userId), message.avname)).setName(gift.name).setImageUrl(gift.icon).setCount((int) message.amount).setType(gift.type).setUserName(message.name).build());
    }
}
