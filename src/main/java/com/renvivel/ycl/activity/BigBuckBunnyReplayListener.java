/*
 * Click handler that opens LiveReplayActivity on a fixed FLV video sample. The intent has the same
 * shape as the other test listeners: the sample URI as data, plus content id, content type and
 * provider extras.
 */
package com.renvivel.ycl.activity;

import android.net.Uri;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.ycl.player.MediaSample;

class BigBuckBunnyReplayListener implements View.OnClickListener {
    final LiveTestActivity activity;

    BigBuckBunnyReplayListener(LiveTestActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        // The query parameters are part of the URI string, so Uri.parse carries them into the
        // intent data.
        final MediaSample q = new MediaSample("Big Buck Bunny (FLV Video)", "http://vod.leasewebcdn.com/bbb.flv?ri=1024&rs=150&start=0", 3);
        ActivityLauncher launcher = ActivityLauncher.from(activity).setTarget(LiveReplayActivity.class);
        launcher.getIntent().setData(Uri.parse(q.uri))
                .putExtra("content_id", q.contentId)
                .putExtra("INTENT_KEY_CONTENT_TYPE_EXTRA", q.contentType)
                .putExtra("provider", q.provider);
        launcher.start();
    }
}
