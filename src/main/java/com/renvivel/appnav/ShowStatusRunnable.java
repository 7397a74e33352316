/*
 * Shows a transient message in the activity's status_panel TextView. Any earlier hide timer is
 * cancelled, the panel is looked up once and cached, and its text is replaced. A new Timer then
 * fires StatusHideTask after 2000 ms, which hops to the UI thread to clear the panel. Repeated
 * calls therefore keep the panel up until 2 s after the last message.
 */
package com.renvivel.appnav;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;

class ShowStatusRunnable implements Runnable {
    final BaseActivity activity;
    final String message;

    ShowStatusRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Cancelling first stops an older timer from hiding the new message early.
        if (this.activity.statusTimer != null) {
            this.activity.statusTimer.cancel();
            this.activity.statusTimer = null;
        }
        if (this.activity.statusPanel == null) {
            this.activity.statusPanel = (TextView) this.activity.findViewById(R.id.status_panel);
        }
        if (this.activity.statusPanel != null) {
            this.activity.statusPanel.setText(this.message);
            // Fades in only when the panel was GONE; a visible panel just swaps text.
            if (this.activity.statusPanel.getVisibility() == View.GONE) {
                this.activity.statusPanel.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(this.activity.statusPanel, "alpha", new float[]{0.0f, 1.0f}).setDuration(200).start();
            }
            this.activity.statusTimer = new Timer();
            this.activity.statusTimer.schedule(new StatusHideTask(this.activity), 2000);
        }
    }
}
