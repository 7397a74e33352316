package com.renvivel.ycl.camera;

class CallbackRunnable implements Runnable {
    final CameraController controller;
    final TaskCallback task;

    CallbackRunnable(CameraController controller, TaskCallback task) {
        this.controller = controller;
        this.task = task;
    }

    @Override
    public void run() {
        // Runs the task on whichever thread executes this runnable.
        task.run();
    }
}
