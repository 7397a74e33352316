/*
 * Asks the activity's camera controller to refresh its preview, and skips the call when the
 * controller field is null.
 */
package com.renvivel.ycl.activity;

class PreviewRefreshRunnable implements Runnable {

    final CameraActivity activity;

    PreviewRefreshRunnable(
            final CameraActivity activity
    ) {

        super();

        this.activity = activity;
    }

    @Override
    public void run() {

        if (activity.cameraController != null) {
            activity.cameraController.refreshPreview();
        }
    }
}
