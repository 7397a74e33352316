/*
 * Bus listener for incoming chat messages that hands each one to LiveChatManager.onChatMessage
 * unless the signed-in user sent it.
 */
package com.renvivel.ycl.pages.live;

import com.renvivel.ycl.bc.utility.AccountManager;
import app.events.EventBus;
import app.events.EventListener;
import app.events.message.ChatMessage;

class ChatMessageListener implements EventListener<ChatMessage> {
    final LiveChatManager manager;

    ChatMessageListener(LiveChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(EventBus channel, ChatMessage message) {
        // The user's own messages are skipped because sendChat already shows them locally; the
        // string userId is parsed to a long for the comparison.
        if (!Long.valueOf(message.userId).equals(AccountManager.getUserId())) {
            this.manager.onChatMessage(message);
        }
    }
}
