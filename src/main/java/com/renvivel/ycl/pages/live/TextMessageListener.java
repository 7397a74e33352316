/*
 * Bus listener for system messages that passes every one to LiveChatManager.onTextMessage with no
 * sender check, so the user's own system messages are handled as well.
 */
package com.renvivel.ycl.pages.live;

import app.events.EventBus;
import app.events.EventListener;
import app.events.message.SystemMessage;

class TextMessageListener implements EventListener<SystemMessage> {
    final LiveChatManager manager;

    TextMessageListener(LiveChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(EventBus channel, SystemMessage message) {
        this.manager.onTextMessage(message);
    }
}
