/*
 * Runnable that calls finishCrop on the crop activity when it is posted.
 */
package com.renvivel.ycl.bc.controller.activity;

class CropImageFinishRunnable implements Runnable {
    final CropImageActivity activity;

    CropImageFinishRunnable(CropImageActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.finishCrop();
    }
}
