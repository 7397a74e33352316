/*
 * Applies a stored padding rectangle to the controller's camera area, and does nothing while
 * cameraArea is null.
 */
package com.renvivel.ycl.camera;

import android.graphics.Rect;

class PaddingRunnable implements Runnable {
    final CameraController controller;
    final Rect padding;

    PaddingRunnable(CameraController controller, Rect padding) {
        this.controller = controller;
        this.padding = padding;
    }

    @Override
    public void run() {
        if (controller.cameraArea != null) {
            controller.cameraArea.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
    }
}
