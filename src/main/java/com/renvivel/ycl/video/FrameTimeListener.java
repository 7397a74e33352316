package com.renvivel.ycl.video;

/**
 * Callback interface to notify when a frame is encoded
 */
public interface FrameTimeListener {
    /**
     *
     * @param timeMs the time stamp of the encoded frame
     */
    void onFrameTime(long timeMs);
}
