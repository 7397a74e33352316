// Stand-in for the playback wrapper around the video player fork (com.renvivel.ycl.playback): device side, receives the figures of each finished load.
package com.renvivel.ycl.playback.player;

public interface PlaybackStatsListener {
    void onLoadCompleted(long bytesLoaded, long elapsedMs);
}
