/*
 * Flips the camera facing, has the state handler reopen the camera for the new facing, and clears
 * the activity flag.
 */
package com.renvivel.ycl.camera;

class ToggleStateRunnable implements Runnable {
    final CameraController controller;

    ToggleStateRunnable(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Facing is flipped first so that the startCamera call inside onFacingToggled opens the
        // new facing.
        controller.backFacing = !controller.backFacing;
        controller.stateHandler.onFacingToggled();
        CameraController.setCameraActivityFlag(false);
    }
}
