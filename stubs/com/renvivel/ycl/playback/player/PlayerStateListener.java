// Stand-in for the playback wrapper around the video player fork (com.renvivel.ycl.playback): device side, receives state changes (1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended), errors and the video size.
package com.renvivel.ycl.playback.player;

public interface PlayerStateListener {
    void onStateChanged(boolean playWhenReady, int playbackState);

    void onPlayerError(Exception e);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
