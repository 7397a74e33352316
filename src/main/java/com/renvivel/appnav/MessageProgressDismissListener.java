/*
 * When the message progress dialog is dismissed, clears the activity's progressDialog, so the next
 * show request builds a fresh dialog.
 */
package com.renvivel.appnav;

import android.content.DialogInterface;

class MessageProgressDismissListener implements DialogInterface.OnDismissListener {
    final ShowMessageProgressRunnable parent;

    MessageProgressDismissListener(ShowMessageProgressRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.parent.activity.progressDialog = null;
    }
}
