package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.R;

/**
 * Shows the rationale dialog. The settings label is paired with the accept runnable and the leave
 * label with the deny runnable.
 */
class PermissionRationaleRunnable implements Runnable {

    final PermissionActivity activity;

    PermissionRationaleRunnable(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A false return means no dialog was shown, so the request counts as denied and the
        // activity closes.
        if (!activity.dialogHelper.promptAppSettings(
                activity.mustHavePermissions, activity.rationaleMessage,
                activity.getString(R.string.bc_button_go_to_app_setting),
                activity.getString(R.string.bc_button_go_to_leave),
                new PermissionAcceptRunnable(activity),
                new PermissionDenyRunnable(activity)))
        {
            activity.denyPermission();
            activity.finish();
        }
    }

}
