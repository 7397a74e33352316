/*
 * Click handler on a live row's thumbnail that opens the replay screen for that live. The intent
 * carries the live's lookback address and room info.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.ycl.activity.LiveReplayActivity;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.pages.live.LiveRoomInfo;

class LiveReplayClickListener implements View.OnClickListener {
    final LiveItemAdapter adapter;
    final Live live;

    LiveReplayClickListener(LiveItemAdapter adapter, Live live) {
        this.adapter = adapter;
        this.live = live;
    }

    @Override
    public void onClick(View v) {
        // Only a live with a lookback address opens replay; otherwise the click does nothing.
        if (this.live.lookbackAddr != null) {
            ActivityLauncher launcher = ActivityLauncher.from(adapter.getContext()).setTarget(
                    LiveReplayActivity.class);
            // Uses the same data and content type extra as GalleryLiveItemClickListener, and the
            // two must stay in step.
            launcher.getIntent().setData(this.live.lookbackAddr).putExtra("INTENT_KEY_CONTENT_TYPE_EXTRA", 3);
            // Room info goes onto the same intent after the data and extra are set. The launch
            // comes last, so the started screen gets all of it.
            LiveRoomInfo.writeToIntent(live, launcher.getIntent());
            launcher.start();
        }
    }
}
