package com.renvivel.ycl.bc.controller.activity;

class PermissionFinishRunnable implements Runnable {

    final PermissionActivity activity;

    PermissionFinishRunnable(PermissionActivity activity) {
        this.activity = activity;
    }

    /**
     * Same outcome as PermissionAcceptRunnable: acceptance is recorded, then the activity closes.
     */
    @Override
    public void run() {
        activity.acceptPermission();
        activity.finish();
    }

}
