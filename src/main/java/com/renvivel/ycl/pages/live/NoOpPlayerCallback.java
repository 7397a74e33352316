package com.renvivel.ycl.pages.live;

import java.io.IOException;

/**
 * The listener LivePlayer uses when none is given.
 */
class NoOpPlayerCallback implements LiveReplayListener {
    @Override
    public void onLoadError(int sourceId, IOException e, int repeatErrorTimes) {
    }

    @Override
    public void onPlayerStateChanged(int playbackState) {
    }
}
