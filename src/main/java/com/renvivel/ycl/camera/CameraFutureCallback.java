/*
 * A future callback for void camera tasks that ignores success; every other outcome is handled by
 * AbstractFutureCallback.
 */
package com.renvivel.ycl.camera;

import com.pf.common.guava.AbstractFutureCallback;

class CameraFutureCallback extends AbstractFutureCallback<Void> {
    final CameraController controller;

    CameraFutureCallback(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Void result) {
    }
}
