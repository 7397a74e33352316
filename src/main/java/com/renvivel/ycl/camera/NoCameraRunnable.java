/*
 * Tells the user that no camera is available with a short toast, then resets the controller's
 * camera.
 */
package com.renvivel.ycl.camera;

import android.widget.Toast;

import com.renvivel.appnav.R;

class NoCameraRunnable implements Runnable {
    final CameraController controller;

    NoCameraRunnable(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        CameraController.showToastRes(R.string.launcherNoCameraAvailable, Toast.LENGTH_SHORT);
        controller.resetCamera();
    }
}
