/*
 * Hides the controller's preview; CameraStateOnRunnable shows it again.
 */
package com.renvivel.ycl.camera;

class CameraStateOffRunnable implements Runnable {
    final CameraController controller;

    CameraStateOffRunnable(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.setPreviewVisible(false);
    }
}
