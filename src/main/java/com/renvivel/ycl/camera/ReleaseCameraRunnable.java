/*
 * Stops the controller's camera on the camera thread when CameraHandler.releaseCamera posts it.
 */
package com.renvivel.ycl.camera;

class ReleaseCameraRunnable implements Runnable {
    final CameraHandler handlerThread;

    ReleaseCameraRunnable(CameraHandler handlerThread) {
        this.handlerThread = handlerThread;
    }

    @Override
    public void run() {
        handlerThread.controller.stopCamera();
    }
}
