/*
 * Clears the global LiveSession.modeOn flag before asking the activity to end the live session, so
 * the flag is already false when endLiveSession runs.
 */
package com.renvivel.ycl.activity;

import android.view.View;

import com.renvivel.ycl.utility.LiveSession;

class ModeOffClickListener implements View.OnClickListener {

    final CameraActivity activity;

    ModeOffClickListener(
            final CameraActivity activity
    ) {

        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        LiveSession.modeOn = false;
        activity.endLiveSession();
    }
}
