/*
 * Click handler that opens LiveAudienceActivity on a fixed test stream. The sample's URI goes into
 * the intent data, and its content id, content type and provider go into extras.
 */
package com.renvivel.ycl.activity;

import android.net.Uri;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.ycl.player.MediaSample;

class AudienceTestListener implements View.OnClickListener {
    final LiveTestActivity activity;

    AudienceTestListener(LiveTestActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        final MediaSample q = new MediaSample("BJ test stream", "http://stream.example/live/stream.flv?token=pull", 3);
        ActivityLauncher launcher = ActivityLauncher.from(activity).setTarget(LiveAudienceActivity.class);
        // Extra keys must match the ones the target activity reads. The values come from the
        // MediaSample fields, not from the literals above.
        launcher.getIntent().setData(Uri.parse(q.uri))
                .putExtra("content_id", q.contentId)
                .putExtra("INTENT_KEY_CONTENT_TYPE_EXTRA", q.contentType)
                .putExtra("provider", q.provider);
        launcher.start();
    }
}
