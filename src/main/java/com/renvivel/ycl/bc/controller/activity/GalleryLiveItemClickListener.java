/*
 * Item click handler for the live gallery that opens the replay screen for the clicked live.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.ycl.activity.LiveReplayActivity;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.pages.live.LiveRoomInfo;

class GalleryLiveItemClickListener extends AdapterItemClickListener<Live> {

    GalleryLiveItemClickListener(UserGalleryAdapter<Live> adapter) {
        super(adapter);
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> plaAdapterView, View item, int position, long id) {
        Live live = adapter.getItem(position);
        // A null item, or one with no lookback address, is ignored and nothing is launched.
        if (live != null && live.lookbackAddr != null) {
            ActivityLauncher launcher = ActivityLauncher.from(adapter.getContext()).setTarget(
                    LiveReplayActivity.class);
            // The lookback address becomes the intent data, with content type extra 3 as in
            // LiveReplayClickListener. Room info is then written onto the same intent before the
            // launch.
            launcher.getIntent().setData(live.lookbackAddr).putExtra("INTENT_KEY_CONTENT_TYPE_EXTRA", 3);
            LiveRoomInfo.writeToIntent(live, launcher.getIntent());
            launcher.start();
        }
    }
}
