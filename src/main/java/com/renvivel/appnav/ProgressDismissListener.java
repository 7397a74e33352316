/*
 * When the upload dialog is dismissed, nulls the activity's progressDialog so that a new dialog is
 * created next time.
 */
package com.renvivel.appnav;

import android.content.DialogInterface;

class ProgressDismissListener implements DialogInterface.OnDismissListener {
    final ShowProgressRunnable parent;

    ProgressDismissListener(ShowProgressRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.parent.activity.progressDialog = null;
    }
}
