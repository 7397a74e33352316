// Stand-in for the playback wrapper around the video player fork (com.renvivel.ycl.playback): device side, a SmoothStreaming source.
package com.renvivel.ycl.playback.player;

import android.content.Context;
import android.net.Uri;

public class SmoothStreamingSource extends MediaSource {
    public SmoothStreamingSource(Context context, String userAgent, String uri) {
        super(userAgent, Uri.parse(uri));
    }
}
