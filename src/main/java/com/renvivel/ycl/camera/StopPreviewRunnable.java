package com.renvivel.ycl.camera;

class StopPreviewRunnable implements Runnable {
    final CameraHandler handlerThread;

    StopPreviewRunnable(CameraHandler handlerThread) {
        this.handlerThread = handlerThread;
    }

    @Override
    public void run() {
        // Runs on the camera thread, posted by CameraHandler.stopPreview.
        handlerThread.controller.startCamera();
    }
}
