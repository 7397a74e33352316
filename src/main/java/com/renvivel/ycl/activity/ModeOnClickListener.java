/*
 * Allows dialogs and sets the global LiveSession.modeOn flag, then opens the live-end screen, so
 * both flags are already set when openLiveEnd runs.
 */
package com.renvivel.ycl.activity;

import android.view.View;

import com.renvivel.ycl.utility.LiveSession;

class ModeOnClickListener implements View.OnClickListener {

    final CameraActivity activity;

    ModeOnClickListener(
            final CameraActivity activity
    ) {

        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.canShowDialog = true;
        LiveSession.modeOn = true;

        activity.openLiveEnd();
    }
}
