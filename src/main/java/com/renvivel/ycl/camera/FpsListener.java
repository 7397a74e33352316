/*
 * Receives render frame rates. In debug mode it forwards each one through sendZoomMessage, and it
 * turns off CameraController.debugEnabled when a low-resolution preview renders slowly.
 */
package com.renvivel.ycl.camera;

import com.torletro.clgpuimage.RenderFramerateListener;
import com.renvivel.appnav.Globals;

class FpsListener implements RenderFramerateListener {
    final CameraController controller;

    FpsListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onRenderFramerate(float fps) {
        if (Globals.isDebugMode())
            controller.sendZoomMessage(fps);
        // Clear the flag once the frame rate drops below 15 fps
        if (fps < 15 && controller.lowResPreview && !CameraController.startPending.get() && CameraController.debugEnabled) {
            // All four conditions must hold; while startPending is set, a slow frame rate is
            // ignored.
            CameraController.debugEnabled = false;
        }
    }
}
