/*
 * Forwards every key except back, escape and menu to the replay media controller. It returns false
 * for those three so their default handling still runs.
 */
package com.renvivel.ycl.activity;

import android.view.KeyEvent;
import android.view.View;

class ReplayKeyListener implements View.OnKeyListener {
    final LiveReplayActivity activity;

    ReplayKeyListener(LiveReplayActivity a) {
        activity = a;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE && keyCode != KeyEvent.KEYCODE_MENU)
            return activity.mediaController.dispatchKeyEvent(event);
        return false;
    }
}
