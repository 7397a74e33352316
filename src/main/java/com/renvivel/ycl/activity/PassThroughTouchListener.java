/*
 * Calls the activity's onChatUpdate on each finger-down and returns false for every event, so the
 * touched view still handles the touch itself, unlike ConsumeTouchListener.
 */
package com.renvivel.ycl.activity;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {

    final CameraActivity activity;

    PassThroughTouchListener(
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

        return false;
    }
}
