/*
 * Runs on the UI thread from SignInCallback.onSuccess and shows an alert with an empty title and
 * message, whose action finishes the activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.utility.DialogUtils;

class SignInDialogRunnable implements Runnable {
    final SignInCallback parent;

    SignInDialogRunnable(SignInCallback parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        DialogUtils.showAlertDialog(this.parent.activity, "", "", new SignInAbortRunnable(this));
    }
}
