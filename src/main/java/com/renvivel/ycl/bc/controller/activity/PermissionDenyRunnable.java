package com.renvivel.ycl.bc.controller.activity;

class PermissionDenyRunnable implements Runnable {

    final PermissionActivity activity;

    PermissionDenyRunnable(PermissionActivity activity) {
        this.activity = activity;
    }

    /**
     * Deny outcome: records denial, then closes the activity.
     */
    @Override
    public void run() {
        activity.denyPermission();
        activity.finish();
    }

}
