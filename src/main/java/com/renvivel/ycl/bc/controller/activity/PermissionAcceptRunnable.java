package com.renvivel.ycl.bc.controller.activity;

class PermissionAcceptRunnable implements Runnable {

    final PermissionActivity activity;

    PermissionAcceptRunnable(PermissionActivity activity) {
        this.activity = activity;
    }

    /**
     * Accept outcome: records acceptance, then closes the activity.
     */
    @Override
    public void run() {
        activity.acceptPermission();
        activity.finish();
    }

}
