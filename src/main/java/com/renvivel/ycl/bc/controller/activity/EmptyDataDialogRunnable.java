/*
 * Shows a warning alert with the empty-data message; its action, EmptyDataFinishRunnable, finishes
 * the activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.DialogUtils;

class EmptyDataDialogRunnable implements Runnable {
    final ShareInActivity activity;

    EmptyDataDialogRunnable(ShareInActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Title and message are read from string resources, so they follow the app's locale.
        DialogUtils.showAlertDialog(this.activity, this.activity.getString(R.string.bc_dialog_title_warning), this.activity.getString(R.string.bc_error_empty_data), new EmptyDataFinishRunnable(this));
    }
}
