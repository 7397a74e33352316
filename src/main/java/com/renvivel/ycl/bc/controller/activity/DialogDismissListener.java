/*
 * Closes the feedback preview page once the success dialog is dismissed, reaching the page through
 * the callback and task that created the dialog.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final SendFeedbackCallback callback;


    DialogDismissListener(SendFeedbackCallback sendFeedbackCallback) {
        this.callback = sendFeedbackCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.callback.task.owner.closePage();
    }


}
