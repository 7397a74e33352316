/*
 * Chat-bar action that pauses the live stream each time it is triggered and does nothing else.
 */
package com.renvivel.ycl.activity;

import com.renvivel.ycl.pages.live.ChatBarAction;

class PanelCloseListener implements ChatBarAction {

    final CameraActivity activity;

    PanelCloseListener(
            final CameraActivity activity
    ) {

        super();

        this.activity = activity;
    }

    @Override
    public void onTriggered() {

        activity.pauseLive();
    }
}
