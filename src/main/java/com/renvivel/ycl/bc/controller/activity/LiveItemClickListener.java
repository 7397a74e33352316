/*
 * Opens the replay of a tapped live item in LiveReplayActivity, passing its replay address as
 * intent data and its room details through LiveRoomInfo.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.ycl.activity.LiveReplayActivity;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.pages.live.LiveRoomInfo;

import java.util.List;

class LiveItemClickListener implements AdapterView.OnItemClickListener {
    final UserActivity activity;
    /**
     * A raw list whose item at each clicked position must be a Live; positions map straight onto
     * it with no header offset.
     */
    final List lives;

    LiveItemClickListener(UserActivity activity, List lives) {
        this.activity = activity;
        this.lives = lives;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Live live = (Live) lives.get(position);
        // Items without a replay address are ignored.
        if (live.lookbackAddr != null) {
            final ActivityLauncher al = ActivityLauncher.from(activity).setTarget(LiveReplayActivity.class);
            al.getIntent().setData(((Live) lives.get(position)).lookbackAddr).putExtra("INTENT_KEY_CONTENT_TYPE_EXTRA", 3);
            LiveRoomInfo.writeToIntent(live, al.getIntent());
            al.start();
        }
    }
}
