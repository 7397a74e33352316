/*
 * On the UI thread, reconfigures the recorder and performs a record click, but only while the
 * controller is active; otherwise it does nothing.
 */
package com.renvivel.ycl.camera;

class ResumeCameraRunnable implements Runnable {
    final PostToUiRunnable parentRunnable;

    ResumeCameraRunnable(PostToUiRunnable parentRunnable) {
        this.parentRunnable = parentRunnable;
    }

    @Override
    public void run() {
        if (parentRunnable.controller.active) {
            parentRunnable.controller.recordingHelper.reconfigure();
            parentRunnable.controller.recordingHelper.performRecordClick();
        }
    }
}
