package com.renvivel.ycl.activity;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import com.renvivel.ycl.pages.live.MediaControlsPanel;
import com.renvivel.ycl.playback.player.TrackSource;

/**
 * Media controls panel for the replay screen. It routes track menu clicks to the replay activity,
 * whose onMenuItemSelected result becomes the return value in place of the base panel's handling.
 */
class ReplayToolbarHolder extends MediaControlsPanel {
    final LiveReplayActivity activity;

    ReplayToolbarHolder(LiveReplayActivity a, Context context, View root, TrackSource rendererEventListener) {
        super(context, root, rendererEventListener);
        activity = a;
    }

    @Override
    protected boolean onTrackMenuItemClick(MenuItem mi, int index) {
        return activity.onMenuItemSelected(mi, index);
    }
}
