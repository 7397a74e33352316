package com.renvivel.ycl.camera;

class RestartCameraRunnable implements Runnable {
    final CameraHandler handlerThread;

    RestartCameraRunnable(CameraHandler handlerThread) {
        this.handlerThread = handlerThread;
    }

    @Override
    public void run() {
        // Runs on the camera thread, posted by CameraHandler.restartCamera.
        handlerThread.controller.changeCameraFacing();
    }
}
