/*
 * Runs the dialog task's positive action, if any, then dismisses the dialog, so the button closes
 * it even when no action is set.
 */
package com.renvivel.ycl.bc.utility;

import android.app.Dialog;
import android.view.View;

/**
 * Handles the positive button.
 */
class DialogPositiveClickListener implements View.OnClickListener {
    final ShowDialogTask dialogTask;
    final Dialog dialog;

    DialogPositiveClickListener(ShowDialogTask dialogTask, Dialog dialog) {
        this.dialogTask = dialogTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The action is read from the task on each click, so it always runs the task's current
        // positiveAction.
        if (null != this.dialogTask.positiveAction) {
            this.dialogTask.positiveAction.run();
        }

        this.dialog.dismiss();
    }
}
