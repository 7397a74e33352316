/*
 * Sets the helper's duration text to a preformatted string; CameraRecordingHelper.updateDuration
 * posts it to the UI thread.
 */
package com.renvivel.ycl.camera;

class UpdateDurationRunnable implements Runnable {
    final CameraRecordingHelper helper;
    final String text;

    UpdateDurationRunnable(CameraRecordingHelper helper, String text) {
        this.helper = helper;
        this.text = text;
    }

    @Override
    public void run() {
        helper.durationText.setText(text);
    }
}
