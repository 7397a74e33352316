package com.renvivel.ycl.camera;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Owns a dedicated looper thread; camera operations posted here run one at a time, in posting
 * order.
 */
class CameraHandler extends HandlerThread {
    final CameraController controller;
    private final Handler handler;

    CameraHandler(CameraController controller) {
        super("CameraHandlerThread");
        this.controller = controller;
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        start();
        handler = new Handler(getLooper());
    }

    void startPreview() {
        handler.post(new StartPreviewRunnable(this));
    }

    void startCamera() {
        // Focus is disabled at once on the caller's thread, before the queued work runs.
        controller.setFocusEnabled(false);
        handler.post(new StartCameraRunnable(this));
    }

    /**
     * The camera is open and set up: its preview starts on this thread.
     */
    void onCameraOpened() {
        startPreview();
    }

    /**
     * Facing has flipped: the camera of the new facing is opened.
     */
    void onFacingToggled() {
        startCamera();
    }

    void releaseCamera() {
        handler.post(new ReleaseCameraRunnable(this));
    }

    void changeCameraFacing() {
        handler.post(new ChangeCameraFacingRunnable(this));
    }

    void quitHandler() {
        handler.post(new QuitLooperRunnable(this));
    }
}
