/*
 * Click handler that sends a tap to the replay activity's standard back handling.
 */
package com.renvivel.ycl.activity;

import android.view.View;

class ReplayBackClickListener implements View.OnClickListener {
    final LiveReplayActivity activity;

    ReplayBackClickListener(LiveReplayActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
