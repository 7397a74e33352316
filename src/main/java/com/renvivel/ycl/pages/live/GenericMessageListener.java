/*
 * Base bus listener for room messages whose final onEvent forwards every event to onMessage, so
 * subclasses implement only onMessage.
 */
package com.renvivel.ycl.pages.live;

import app.events.EventBus;
import app.events.EventListener;
import app.events.message.RoomMessage;

public abstract class GenericMessageListener<T extends RoomMessage> implements EventListener<T> {
    @Override
    public final void onEvent(EventBus channel, T message) {
        onMessage(channel, message);
    }

    protected abstract void onMessage(EventBus eventBus, T message);
}
