// Stand-in for the playback wrapper around the video player fork (com.renvivel.ycl.playback): device side, the tracks of a prepared player by type (0 video, 1 audio, 2 text).
package com.renvivel.ycl.playback.player;

import com.google.android.exoplayerfork.MediaFormat;

public interface TrackSource {
    int getTrackCount(int trackType);

    MediaFormat getTrackFormat(int trackType, int index);

    int getSelectedTrack(int trackType);
}
