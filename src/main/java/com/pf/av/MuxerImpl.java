/*
 * Lists the muxer operations that XMediaMuxer forwards one-to-one, so the facade depends only on
 * this interface while XMediaMuxerExtra supplies the implementation.
 */
package com.pf.av;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

@TargetApi(18)
interface MuxerImpl {
    void setOrientationHint(int degrees);
    void start();
    void stop();
    int addTrack(MediaFormat format);
    void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo);
    void release();
}
