// Stand-in for the playback wrapper around the video player fork (com.renvivel.ycl.playback): device side, a Dash source.
package com.renvivel.ycl.playback.player;

import android.content.Context;
import android.net.Uri;

public class DashSource extends MediaSource {
    public DashSource(Context context, String userAgent, String uri, com.renvivel.ycl.playback.BandwidthMeter bandwidthMeter) {
        super(userAgent, Uri.parse(uri));
    }
}
