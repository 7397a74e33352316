/*
 * Forwards each changed camera setting key to controller.applySetting, always passing true as the
 * second argument.
 */
package com.renvivel.ycl.camera;

class SettingChangeListener implements CameraSettingListener {
    final CameraController controller;

    SettingChangeListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onSettingChanged(CameraSettingDialog.Setting key) {
        controller.applySetting(key, true);
    }
}
