/*
 * Forwards a cancel of the upload dialog to the parent's cancel click listener, passing the
 * current dialog and a which value of 0.
 */
package com.renvivel.appnav;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final ShowProgressRunnable parent;

    ProgressCancelListener(ShowProgressRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.parent.cancelListener.onClick(this.parent.activity.progressDialog, 0);
    }
}
