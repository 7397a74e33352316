package com.renvivel.ycl.camera;

class ChangeCameraFacingRunnable implements Runnable {
    final CameraHandler handlerThread;

    ChangeCameraFacingRunnable(CameraHandler handlerThread) {
        this.handlerThread = handlerThread;
    }

    @Override
    public void run() {
        // Runs on the camera thread, posted by CameraHandler.changeCameraFacing.
        handlerThread.controller.changeCameraFacing();
    }
}
