package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

/**
 * Sets the crop screen's busy indicator on the main thread.
 */
class CropBusyRunnable implements Runnable {
    final View indicator;
    final int visibility;

    CropBusyRunnable(View indicator, int visibility) {
        this.indicator = indicator;
        this.visibility = visibility;
    }

    public void run() {
        indicator.setVisibility(visibility);
    }
}
