/*
 * Record button handler. It only starts the countdown, whose finish later toggles recording.
 */
package com.renvivel.ycl.camera;

import android.view.View;

class RecordButtonClickListener implements View.OnClickListener {
    final CameraRecordingHelper helper;

    RecordButtonClickListener(CameraRecordingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.startCountdown();
    }
}
