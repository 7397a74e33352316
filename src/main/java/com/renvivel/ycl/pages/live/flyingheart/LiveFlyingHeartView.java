/*
 * Heart view for a live room. Its field initializers read the current user id and the live chat
 * channel, cast to the polling messenger. The constructor then attaches the touch listener to the
 * particle view and subscribes the heart handlers on that channel.
 */
package com.renvivel.ycl.pages.live.flyingheart;

import android.app.Activity;

import app.events.EventBus;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.pages.live.LiveChatManager;
import com.renvivel.ycl.pages.live.messenger.LivePollingMessenger;

public final  class LiveFlyingHeartView extends FlyingHeartView {

    final String userId = String.valueOf(AccountManager.getUserId());



    /**
     * The cast throws if the current channel is not a LivePollingMessenger.
     */
    final LivePollingMessenger eventBus = (LivePollingMessenger) LiveChatManager.getInstance().getChannel();


    public LiveFlyingHeartView(Activity activity) {
        super(activity);
        particleView.setOnTouchListener(new FlyingHeartTouchListener(LiveFlyingHeartView.this));
        // This runs after the field initializers, so getEventBus returns the channel and not null.
        registerHandlers();
    }


    @Override
    EventBus getEventBus() {
        return eventBus;
    }

}
