/*
 * Calls the activity's onChatUpdate when a finger goes down, and returns true for every event, so
 * the touched view's own touch handling never runs.
 */
package com.renvivel.ycl.activity;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

    final CameraActivity activity;

    ConsumeTouchListener(
            final CameraActivity activity
    ) {

        super();

        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.onChatUpdate();
        }

        return true;
    }
}
