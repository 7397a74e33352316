/*
 * Adapts the generic room-message listener to heart messages. onMessage casts each message to
 * HeartMessage and passes it to onHeartEvent, which does nothing here and is the hook to override.
 */
package com.renvivel.ycl.pages.live.flyingheart;

import app.events.EventBus;
import app.events.message.HeartMessage;
import app.events.message.RoomMessage;
import com.renvivel.ycl.pages.live.GenericMessageListener;

class HeartEventAdapter extends GenericMessageListener {
    final FlyingHeartView flyingHeartView;

    HeartEventAdapter(FlyingHeartView flyingHeartView) {
        this.flyingHeartView = flyingHeartView;
    }

    @Override
    protected void onMessage(EventBus eventBus, RoomMessage roomEvent) {
        // The cast holds because this adapter is subscribed only for HeartMessage.class; any other
        // message type would throw ClassCastException.
        onHeartEvent(eventBus, (HeartMessage) roomEvent);
    }

    protected void onHeartEvent(final EventBus eventBus, final HeartMessage heartMessage) {

    }
}
