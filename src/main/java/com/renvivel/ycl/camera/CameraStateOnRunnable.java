/*
 * Makes the controller's preview visible; CameraStateOffRunnable hides it.
 */
package com.renvivel.ycl.camera;

class CameraStateOnRunnable implements Runnable {
    final CameraController controller;

    CameraStateOnRunnable(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.setPreviewVisible(true);
    }
}
