/*
 * Holds one preview frame as a raw byte buffer with its size, timestamp and render target.
 * toNativeFrame copies everything except the target into a Frame, because the target is passed to
 * setFrame separately.
 */
package com.renvivel.ycl.camera;

import com.torletro.clgpuimage.Frame;
import com.torletro.clgpuimage.FrameConsumer;

public final class FrameData {
    public byte[] data;
    public int width;
    public int height;
    /**
     * Stays -1 unless the producer sets it; pushBlackFrame leaves it at -1.
     */
    public long timestamp = -1;
    public FrameConsumer<? super Frame> output;

    public static Frame toNativeFrame(FrameData frameData) {
        return Frame.builder()
                .setData(frameData.data)
                .setWidth(frameData.width)
                .setHeight(frameData.height)
                .setTimestamp(frameData.timestamp)
                .build();
    }
}
