/*
 * Dismisses the activity's progress dialog if it is showing and drops the reference. A dialog that
 * exists but is hidden stays in place.
 */
package com.renvivel.appnav;

import com.renvivel.utility.DebugLog;

class CloseProgressRunnable implements Runnable {
    final BaseActivity activity;

    CloseProgressRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            DebugLog.trace(new Object[]{"closeProgress"});
            this.activity.progressDialog.dismiss();
            this.activity.progressDialog = null;
        }
        // Cleared even when nothing was dismissed, so the pending close request counts as served.
        this.activity.closeProgressPending = false;
    }
}
