package com.renvivel.ycl.camera;

class CameraEventListener implements CameraStateListener {
    final CameraController controller;

    CameraEventListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onFocusPending() {
        // Only a pending focus clears the activity flag; a requested or reset focus leaves it unchanged.
        CameraController.setCameraActivityFlag(false);
    }

    @Override
    public void onFocusRequested() {
        // no-op
    }

    @Override
    public void onFocusReset() {
        // no-op
    }
}
