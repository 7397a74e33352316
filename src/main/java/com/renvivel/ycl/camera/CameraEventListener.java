package com.renvivel.ycl.camera;

class CameraEventListener implements CameraStateListener {
    final CameraController controller;

    CameraEventListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onFinish() {
        // Only finish clears the activity flag; start and cancel leave it unchanged.
        CameraController.setCameraActivityFlag(false);
    }

    @Override
    public void onStart() {
        // no-op
    }

    @Override
    public void onCancel() {
        // no-op
    }
}
