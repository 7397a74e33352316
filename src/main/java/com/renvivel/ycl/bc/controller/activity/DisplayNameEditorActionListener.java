/*
 * Saves the display name on every editor action, whatever the actionId or KeyEvent, and returns
 * true so the action counts as consumed and default handling is skipped.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class DisplayNameEditorActionListener implements TextView.OnEditorActionListener {
    final EditDisplayNameActivity activity;

    DisplayNameEditorActionListener(EditDisplayNameActivity editDisplayNameActivity) {
        activity = editDisplayNameActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.saveDisplayName();
        return true;
    }
}
