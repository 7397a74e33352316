/*
 * Public muxer facade: create builds the native XMediaMuxerExtra for an output file and format,
 * and every other method forwards straight to it. Failures during construction surface as
 * IllegalStateException instead of a checked IOException.
 */
package com.pf.av;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(16)
public final class XMediaMuxer {
    private MuxerImpl muxer;
    
    private XMediaMuxer(MuxerImpl muxer) {
        if (muxer == null) {
            throw new IllegalStateException("muxer implementation is null.");
        }
        this.muxer = muxer;
    }

    public static XMediaMuxer create(String outputFile, int outputFormat) {
        try {
            return new XMediaMuxer(new XMediaMuxerExtra(outputFile, outputFormat));
        } catch (IOException e) {
            // XMediaMuxerExtra throws IOException when native setup leaves no native context; it
            // is rethrown unchecked with the cause kept.
            throw new IllegalStateException(e);
        }
    }
    
    public void setOrientationHint(int degrees) {
        muxer.setOrientationHint(degrees);
    }

    public void start() {
        muxer.start();
    }
    
    public void stop() {
        muxer.stop();
    }
    
    public int addTrack(MediaFormat format) {
        return muxer.addTrack(format);
    }
    
    public void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        muxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
    }
    
    /**
     * The reference is dropped after the first release, so later release calls do nothing, while
     * any other method then throws NullPointerException.
     */
    public void release() {
        if (muxer != null) {
            muxer.release();
            muxer = null;
        }
    }

    @Override
    public String toString() {
        return "XMediaMuxer [" + muxer + "]";
    }
}
