package com.renvivel.ycl.camera;

class StartCameraRunnable implements Runnable {
    final CameraHandler handlerThread;

    StartCameraRunnable(CameraHandler handlerThread) {
        this.handlerThread = handlerThread;
    }

    @Override
    public void run() {
        // Runs on the camera thread, posted by CameraHandler.startCamera.
        handlerThread.controller.startCamera();
    }
}
