/*
 * Tracks screen off and on broadcasts in the controller's flags: screen off clears resumed, and
 * screen on sets both resumed and surfaceReady. Any other action changes nothing.
 */
package com.renvivel.ycl.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pf.common.utility.Log;

/**
 * {@link android.content.BroadcastReceiver} of the intent {@link Intent#ACTION_SCREEN_OFF} and {@link Intent#ACTION_SCREEN_ON}
 */
class ScreenStateReceiver extends BroadcastReceiver {

    final CameraController controller;

    ScreenStateReceiver(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            controller.resumed.set(false);
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            controller.resumed.set(true);
            controller.surfaceReady.set(true);
        }
        // Logs resumed after the update, for every action received, including ones that changed
        // nothing.
        Log.info("isScreenOn", String.valueOf(controller.resumed.get()));
    }
}
