package com.renvivel.ycl.pages.live;

import java.io.IOException;

/**
 * What a live or replay screen hears from its LivePlayer: load errors with the running count of
 * errors since playback was last ready, and each state change.
 */
public interface LiveReplayListener {
    void onLoadError(int sourceId, IOException e, int repeatErrorTimes);

    void onPlayerStateChanged(int playbackState);
}
