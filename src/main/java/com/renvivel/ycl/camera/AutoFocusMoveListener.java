/*
 * Logs autofocus movement and mirrors it into CameraActivity's live flag: true while focus moves,
 * false once it stops.
 */
package com.renvivel.ycl.camera;

import android.hardware.Camera;

import com.renvivel.ycl.activity.CameraActivity;
import com.pf.common.utility.Log;

class AutoFocusMoveListener implements Camera.AutoFocusMoveCallback {
    final CameraController controller;

    AutoFocusMoveListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onAutoFocusMoving(boolean start, Camera camera) {
        Log.info("onAutoFocusMoving", String.valueOf(start));
        // Each callback sets the flag outright, so it always reflects the latest callback.
        if (start)
            CameraActivity.setLiveFlag(true);
        else
            CameraActivity.setLiveFlag(false);
    }
}
