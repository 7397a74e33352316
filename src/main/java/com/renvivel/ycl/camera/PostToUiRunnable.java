/*
 * Moves to the activity's UI thread and runs ResumeCameraRunnable there, which resumes recording
 * only if the controller is active.
 */
package com.renvivel.ycl.camera;

class PostToUiRunnable implements Runnable {
    final CameraController controller;

    PostToUiRunnable(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.activity.runOnUiThread(new ResumeCameraRunnable(this));
    }
}
