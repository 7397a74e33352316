/*
 * Pushes whether flash is available to the setting dialog, so its flash option matches the current
 * camera.
 */
package com.renvivel.ycl.camera;

class ApplySettingRunnable implements Runnable {
    final CameraController controller;

    ApplySettingRunnable(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.settingDialog.setFlashEnabled(controller.flashAvailable);
    }
}
