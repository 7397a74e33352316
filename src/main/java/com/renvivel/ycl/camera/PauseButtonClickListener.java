/*
 * Pause button handler. It cancels any countdown and hint, pauses an active recording, then
 * releases the recorder, shows the idle controls and resets status.
 */
package com.renvivel.ycl.camera;

import android.view.View;

class PauseButtonClickListener implements View.OnClickListener {
    final CameraRecordingHelper helper;

    PauseButtonClickListener(CameraRecordingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.resetRecordingUi();
        helper.onPauseToggle();
        helper.onStopRecording();
        helper.resetRecorder();
    }
}
