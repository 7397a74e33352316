/*
 * Shows hearts sent by other users. For each heart message, the sender id is compared with the
 * current account id. A particle is added only for other senders and only while the shared count
 * is within the cap.
 */
package com.renvivel.ycl.pages.live.flyingheart;

import app.events.EventBus;
import app.events.EventListener;
import app.events.message.HeartMessage;
import com.renvivel.ycl.bc.utility.AccountManager;

class RemoteHeartHandler implements EventListener<HeartMessage> {
    final FlyingHeartView flyingHeartView;

    RemoteHeartHandler(FlyingHeartView liveFlyingHeartView) {
        flyingHeartView = liveFlyingHeartView;
    }

    @Override
    public void onEvent(EventBus eventBus, HeartMessage heart) {
        // Both sides are strings, with the account id converted through String.valueOf, so the
        // comparison is by text.
        if (heart.getUserId().equals(String.valueOf(AccountManager.getUserId()))) {
            //      自己发送的心跳在点击时已显示
        } else {
            if(FlyingHeartView.activeCount<=FlyingHeartView.maxCount) {
                flyingHeartView.particleView.addParticle(FlyingHeartParticle.create());
            }
        }
    }
}
