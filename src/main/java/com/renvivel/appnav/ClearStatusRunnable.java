/*
 * Empties and hides the activity's status panel, and does nothing while statusPanel is still null.
 * ShowStatusRunnable fades the panel in only from the GONE state set here.
 */
package com.renvivel.appnav;

import android.view.View;

class ClearStatusRunnable implements Runnable {
    final BaseActivity activity;

    ClearStatusRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.statusPanel != null) {
            this.activity.statusPanel.setText("");
            // GONE: the empty panel takes no layout space.
            this.activity.statusPanel.setVisibility(View.GONE);
        }
    }
}
