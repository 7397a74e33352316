/*
 * When the message progress dialog is cancelled, forwards to the parent's cancel click listener
 * with the dialog and -2. That is the same which value the dialog's negative Cancel button
 * reports.
 */
package com.renvivel.appnav;

import android.content.DialogInterface;

class MessageProgressCancelListener implements DialogInterface.OnCancelListener {
    final ShowMessageProgressRunnable parent;

    MessageProgressCancelListener(ShowMessageProgressRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.parent.cancelListener.onClick(this.parent.activity.progressDialog, -2);
    }
}
