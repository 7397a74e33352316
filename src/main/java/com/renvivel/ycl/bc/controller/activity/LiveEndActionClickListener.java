/*
 * On click, calls LiveEndActivity.returnHome, so the navigation taken after a live ends is decided
 * by the activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class LiveEndActionClickListener implements View.OnClickListener {
    final LiveEndActivity activity;

    LiveEndActionClickListener(LiveEndActivity liveEndActivity) {
        activity = liveEndActivity;
    }

    @Override
    public void onClick(View v) {
        activity.returnHome();
    }
}
