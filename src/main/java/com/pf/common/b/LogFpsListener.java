/*
 * Logs FrameCounter reports under the counter's name, turning the ×100 value into a number with
 * two decimals.
 */
package com.pf.common.b;

import android.util.Log;

class LogFpsListener implements FpsListener {
    final FrameCounter owner;

    LogFpsListener(FrameCounter frameCounter) {
        this.owner = frameCounter;
    }

    @Override
    public void onFps(int fps) {
        int d1 = fps / 100;
        // The fractional part is zero-padded: 5905 prints as 59.05.
        int d2 = fps % 100;
        Log.d(owner.name, "fps = " + d1 + "." + (d2 < 10 ? "0" : "") + d2);
    }
}
