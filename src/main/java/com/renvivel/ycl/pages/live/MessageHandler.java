/*
 * Handler for the codes that LiveChatManager.onTextMessage sends; it keeps the manager reference
 * and passes each message to the base Handler.
 */
package com.renvivel.ycl.pages.live;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    final LiveChatManager manager;

    MessageHandler(LiveChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
