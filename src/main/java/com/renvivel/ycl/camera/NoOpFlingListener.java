/*
 * A fling listener that ignores every direction, so fling gestures have no effect.
 */
package com.renvivel.ycl.camera;

class NoOpFlingListener implements FlingGestureListener {
    final CameraController controller;

    NoOpFlingListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onFlingDirection(FlingGestureListener.Direction direction) {
        // no-op
    }

}
