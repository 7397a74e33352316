/*
 * Closes the activity's current dialog when clicked; activity.dialog must be set before any click
 * reaches this listener.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final UserActivity activity;

    DismissDialogClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
