/*
 * Starts the controller's camera preview on the camera thread when CameraHandler.startPreview
 * posts it.
 */
package com.renvivel.ycl.camera;

class StartPreviewRunnable implements Runnable {
    final CameraHandler handlerThread;

    StartPreviewRunnable(CameraHandler handlerThread) {
        this.handlerThread = handlerThread;
    }

    @Override
    public void run() {
        if (handlerThread.controller.camera == null)
            return;
        try {
            handlerThread.controller.camera.startPreview();
        } catch (Exception e) {
            try {
                handlerThread.controller.camera.release();
            } catch (Exception e1) {
                // do nothing
            }
            // A camera whose preview fails to start is released, with any release error ignored,
            // then set to null so the check above skips later runs.
            handlerThread.controller.camera = null;
        }
    }
}
