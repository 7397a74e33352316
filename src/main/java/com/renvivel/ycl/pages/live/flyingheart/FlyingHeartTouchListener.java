/*
 * Turns a finger-down on the heart area into a heart sent by this user. When the shared count is
 * within the cap, it publishes a heart message tagged with the user id on the live channel and
 * adds a particle straight away.
 */
package com.renvivel.ycl.pages.live.flyingheart;

import android.view.MotionEvent;
import android.view.View;

import app.events.message.HeartMessage;

class FlyingHeartTouchListener implements View.OnTouchListener {
    final LiveFlyingHeartView liveView;

    FlyingHeartTouchListener(LiveFlyingHeartView liveFlyingHeartView) {
        liveView = liveFlyingHeartView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The cap is checked against the static count that the animator listeners keep.
            if(FlyingHeartView.activeCount<=FlyingHeartView.maxCount){
                final HeartMessage heartMessage = new HeartMessage(liveView.userId);
                liveView.eventBus.publish(heartMessage);

                liveView.eventBus.sendOrQueue(heartMessage);

                liveView.particleView.addParticle(FlyingHeartParticle.create());
            }
         }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
