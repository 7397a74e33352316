/*
 * Runs the given EffectApplier's apply when executed, so the applier can be posted as a Runnable.
 */
package com.renvivel.ycl.camera;

class CallbackRunnable implements Runnable {
    final CameraController controller;
    final EffectApplier task;

    CallbackRunnable(CameraController controller, EffectApplier task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    public void run() {
        task.apply();
    }
}
