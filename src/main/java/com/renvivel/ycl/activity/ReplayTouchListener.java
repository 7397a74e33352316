/*
 * Toggles the replay controls on finger down and reports a click on finger up. It returns true for
 * every event, which consumes the down event so later events of the gesture keep arriving.
 */
package com.renvivel.ycl.activity;

import android.view.MotionEvent;
import android.view.View;

class ReplayTouchListener implements View.OnTouchListener {
    final LiveReplayActivity activity;

    ReplayTouchListener(LiveReplayActivity a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.toggleControls();
        } else if (event.getAction() == MotionEvent.ACTION_UP)
            v.performClick();
        return true;
    }
}
