/*
 * Shows the camera permission warning text as a long toast through the static
 * CameraController.showToastRes.
 */
package com.renvivel.ycl.camera;

import android.widget.Toast;

import com.renvivel.appnav.R;

/**
 * Runnable for toast warning message when no Camera permission.
 */
class PermissionWarningRunnable implements Runnable {
    final CameraController controller;

    PermissionWarningRunnable(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        CameraController.showToastRes(R.string.camera_permission_warning_message, Toast.LENGTH_LONG);
    }
}
