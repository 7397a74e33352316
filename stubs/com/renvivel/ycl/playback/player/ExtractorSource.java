// Stand-in for the playback wrapper around the video player fork (com.renvivel.ycl.playback): device side, a Extractor source.
package com.renvivel.ycl.playback.player;

import android.content.Context;
import android.net.Uri;

public class ExtractorSource extends MediaSource {
    public ExtractorSource(Context context, String userAgent, Uri uri) {
        super(userAgent, uri);
    }
}
