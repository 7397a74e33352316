/*
 * Muxer backed by native code. Loading the class loads the native library and runs native init.
 * The constructor asks native setup to build a context for the output file, and most operations
 * are native methods synchronized on the instance. writeSampleData checks its arguments in Java
 * before handing the unpacked BufferInfo fields to the synchronized native writer.
 */
package com.pf.av;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;

import build.annotation.Keep;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(16)
final class XMediaMuxerExtra implements MuxerImpl {
    static {
        // The library must be loaded before init runs, because init is itself native.
        NativeLoader.load();
        init();
    }
    
    /**
     * Written by native setup; a value of zero after setup means no native muxer was created,
     * which the constructor turns into an IOException.
     */
    @Keep
    private long mNativeContext;
    
    private static native void init();

    XMediaMuxerExtra(String path, int outputFormat)
            throws IOException {
        setup(path, outputFormat);
        if (mNativeContext == 0) {
            throw new IOException();
        }
    }

    @Override
    public synchronized native void setOrientationHint(int degrees);

    @Override
    public synchronized native void start();

    @Override
    public synchronized native void stop();

    @Override
    public synchronized native int addTrack(MediaFormat format);
    
    private synchronized native void setup(String path, int outputFormat);

    private synchronized native 
    void nWriteSampleData(int trackIndex, ByteBuffer byteBuf, 
                        int bufferOffset, int bufferSize,
                        long pts, int flags);

    @Override
    public void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        if (trackIndex < 0) {
            throw new IllegalArgumentException("trackIndex must not be negative!");
        }
        if (bufferInfo.offset < 0 || bufferInfo.size < 0) {
            throw new IllegalArgumentException("buffer offset and size must not be negative!");
        }
        // Example: offset 10 and size 20 on a 25-byte buffer give 30 > 25, so the call is rejected
        // before native code sees it.
        if (bufferInfo.offset + bufferInfo.size > byteBuf.capacity()) {
            throw new IllegalArgumentException("buffer offset + size exceeds the buffer capacity!");
        }
        nWriteSampleData(trackIndex, byteBuf, bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
    }

    @Override
    public synchronized native void release();
    
    @Override
    protected void finalize() throws Throwable {
        try {
            release();
        }
        finally {
            super.finalize();
        }
    }
}
