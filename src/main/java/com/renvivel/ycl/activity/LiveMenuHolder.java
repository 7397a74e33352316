/*
 * Media controls panel for the live screen. Its track menu handler only defers to the base panel,
 * so track menu clicks behave exactly as in MediaControlsPanel.
 */
package com.renvivel.ycl.activity;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import com.renvivel.ycl.pages.live.MediaControlsPanel;
import com.renvivel.ycl.playback.player.TrackSource;

final class LiveMenuHolder extends MediaControlsPanel {
    LiveMenuHolder(Context context, View root, TrackSource rendererEventListener) {
        super(context, root, rendererEventListener);
    }

    @Override
    protected boolean onTrackMenuItemClick(MenuItem mi, int index) {
        return super.onTrackMenuItemClick(mi, index);
    }
}
