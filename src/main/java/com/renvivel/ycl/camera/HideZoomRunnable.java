/*
 * Ends a zoom gesture: it clears CameraActivity's live flag, marks the zoom view as not zooming,
 * hides it and invalidates it.
 */
package com.renvivel.ycl.camera;

import com.renvivel.ycl.activity.CameraActivity;

class HideZoomRunnable implements Runnable {
    final CameraZoomView zoomView;

    HideZoomRunnable(CameraZoomView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public void run() {
        CameraActivity.setLiveFlag(false);

        zoomView.zooming = false;
        zoomView.setVisible(false);
        zoomView.invalidate();
    }
}
