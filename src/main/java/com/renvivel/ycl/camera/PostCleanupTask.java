/*
 * In the background, stops the recorder first and then clears the video directory, so this work
 * stays off the calling thread.
 */
package com.renvivel.ycl.camera;

import android.os.AsyncTask;

class PostCleanupTask extends AsyncTask<Void, Void, Void> {
    final CameraController controller;

    PostCleanupTask(CameraController controller) {
        this.controller = controller;
    }

    @Override
    protected Void doInBackground(Void... params) {
        controller.recordingHelper.stopRecorder();
        CameraController.clearVideoDirectory();
        return null;
    }
}
