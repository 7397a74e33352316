/*
 * Bus listener for bullet messages that passes each one from another user to
 * LiveChatManager.onPaidTextMessage.
 */
package com.renvivel.ycl.pages.live;

import com.renvivel.ycl.bc.utility.AccountManager;
import app.events.EventBus;
import app.events.EventListener;
import app.events.message.BulletMessage;

class PaidTextListener implements EventListener<BulletMessage> {
    final LiveChatManager manager;

    PaidTextListener(LiveChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(EventBus channel, BulletMessage message) {
        // The user's own bullets are skipped because sendPaidText already shows them locally; the
        // string userId is parsed to a long to compare.
        if (!Long.valueOf(message.userId).equals(AccountManager.getUserId())) {
            this.manager.onPaidTextMessage(message);
        }
    }
}
