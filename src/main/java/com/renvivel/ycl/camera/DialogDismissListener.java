/*
 * When a dialog closes, clears the camera activity flag and turns focus handling back on.
 */
package com.renvivel.ycl.camera;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final CameraController controller;

    DialogDismissListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CameraController.setCameraActivityFlag(false);
        controller.setFocusEnabled(true);
    }
}
