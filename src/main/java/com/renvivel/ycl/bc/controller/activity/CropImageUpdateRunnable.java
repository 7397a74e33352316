/*
 * Runnable that calls updateImage on the crop activity when it is posted.
 */
package com.renvivel.ycl.bc.controller.activity;

class CropImageUpdateRunnable implements Runnable {
    final CropImageActivity activity;

    CropImageUpdateRunnable(CropImageActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.updateImage();
    }
}
