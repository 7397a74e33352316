/*
 * Hides the gesture hint box and clears its text, returning both to their starting state.
 */
package com.renvivel.ycl.camera;

import android.view.View;

class HideTextRunnable implements Runnable {

    final CameraController controller;

    HideTextRunnable(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        //set texts back to starting state
        controller.gestureHintContent.setVisibility(View.INVISIBLE);
        controller.gestureHintText.setText("");
    }
}
