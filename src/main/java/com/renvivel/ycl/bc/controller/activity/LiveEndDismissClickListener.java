/*
 * Closes the activity's share dialog on click; activity.shareDialog must already be set, since it
 * is dismissed without a null check.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class LiveEndDismissClickListener implements View.OnClickListener {
    final LiveEndActivity activity;

    LiveEndDismissClickListener(LiveEndActivity liveEndActivity) {
        activity = liveEndActivity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
    }
}
