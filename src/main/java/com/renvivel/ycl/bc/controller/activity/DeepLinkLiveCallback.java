/*
 * Turns a fetched Live record into a launch of LiveAudienceActivity. It passes the stream address
 * as intent data plus the deep-link activity's jumpToMain flag. Errors are ignored.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.ycl.activity.LiveAudienceActivity;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.pages.live.LiveRoomInfo;

class DeepLinkLiveCallback extends AsyncCallback<Live> {
    final DeepLinkActivity activity;

    DeepLinkLiveCallback(DeepLinkActivity activity) {
        this.activity = activity;
    }

    protected void onDone(Live result) {
        openLiveAudience(result);
    }

    protected void openLiveAudience(Live live) {
        ActivityLauncher launcher = ActivityLauncher.from(activity).setTarget(LiveAudienceActivity.class);
        // The extras are added and the room info is written into the same intent before start(),
        // so the launched activity receives all of them.
        launcher.getIntent()
                .setData(live.streamAddr)
                .putExtra("jumpToMain", activity.jumpToMain)
                .putExtra("INTENT_KEY_CONTENT_TYPE_EXTRA", 3);
        LiveRoomInfo.writeToIntent(live, launcher.getIntent());
        launcher.start();
    }

    protected void onError(int error) {
    }
}
