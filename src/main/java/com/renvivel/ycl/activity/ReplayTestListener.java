/*
 * Click handler that opens LiveReplayActivity on a fixed FLV replay sample. It puts the sample URI
 * in the intent data and its content id, content type and provider in extras, under the same keys
 * the other test listeners use.
 */
package com.renvivel.ycl.activity;

import android.net.Uri;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.ycl.player.MediaSample;

class ReplayTestListener implements View.OnClickListener {
    final LiveTestActivity activity;

    ReplayTestListener(LiveTestActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        final MediaSample q = new MediaSample("replay", "http://cdn.media.example/live/121/1213158373687101872_new.flv", 3);
        ActivityLauncher launcher = ActivityLauncher.from(activity).setTarget(LiveReplayActivity.class);
        launcher.getIntent().setData(Uri.parse(q.uri))
                .putExtra("content_id", q.contentId)
                .putExtra("INTENT_KEY_CONTENT_TYPE_EXTRA", q.contentType)
                .putExtra("provider", q.provider);
        launcher.start();
    }
}
