package com.renvivel.ycl.camera;

import com.torletro.clgpuimage.ao;
import com.torletro.clgpuimage.ar;

/**
 * Mutable frame holder. A timestamp of -1 means none was set.
 */
public final class FrameData {
    public byte[] data;
    public int width;
    public int height;
    public long timestamp = -1;
    public ao<? super ar> output;

    /**
     * Builds a frame from the current field values. Frames from pushBlackFrame keep timestamp -1
     * and a null output.
     */
    public static ar toNativeFrame(FrameData frameData) {
        return ar.b()
                .a(frameData.data)
                .a(frameData.width)
                .b(frameData.height)
                .a(frameData.timestamp)
                .a();
    }
}
