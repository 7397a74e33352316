/*
 * Finishes camera setup for a given preview size and then hands off to the state handler, whose
 * onCameraOpened posts the preview start.
 */
package com.renvivel.ycl.camera;

import com.pf.common.utility.Log;

class SetupCameraRunnable implements Runnable {
    final CameraController controller;
    final int previewWidth;
    final int previewHeight;

    SetupCameraRunnable(CameraController controller, int previewWidth, int previewHeight) {
        this.controller = controller;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    @Override
    public void run() {
        try {
            controller.updatePreviewPadding(previewWidth, previewHeight);
            controller.refreshCameraState();
            controller.zoomView.setCamera(controller.camera);
            controller.setPreviewVisible(true);
            controller.setFocusEnabled(true);
            // This call comes last, so the preview starts only after padding, state, zoom and
            // focus are set. An exception in any step is logged and skips the remaining steps,
            // including this one.
            controller.stateHandler.onCameraOpened();
        } catch (Exception e) {
            Log.error("CameraCtrl", "setupCameraParameters", e);
        }
    }
}
