/*
 * Shows the camera permission warning as a long toast; its run body is the same as
 * PermissionWarningRunnable's.
 */
package com.renvivel.ycl.camera;

import android.widget.Toast;

import com.renvivel.appnav.R;

class PermissionWarningRetryRunnable implements Runnable {
    final CameraController controller;

    PermissionWarningRetryRunnable(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        CameraController.showToastRes(R.string.camera_permission_warning_message, Toast.LENGTH_LONG);
    }
}
