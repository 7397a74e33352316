/*
 * Handles a tap on an item in the live message list. It pauses the current live stream, then opens
 * the selected id's user page together with the main screen, passing false as the last argument.
 */
package com.renvivel.ycl.activity;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.pages.live.message.ItemClickListener;

class LiveSelectedListener implements ItemClickListener {

    final CameraActivity activity;

    LiveSelectedListener(
            final CameraActivity activity
    ) {

        super();

        this.activity = activity;
    }

    @Override
    public void onItemClick(final long selectedLive) {

        activity.pauseLive();

        ActivityLauncher2.openUserWithMain(activity, selectedLive, false);
    }
}
