/*
 * Runs frame work on its own looper thread while keeping at most one frame waiting. postFrame
 * swaps the new frame into pendingFrame and posts the shared FrameRunnable only when nothing was
 * waiting, so a newer frame replaces an unprocessed older one.
 */
package com.renvivel.ycl.camera;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicReference;

abstract class FrameProcessingThread extends HandlerThread {
    private final Handler handler;
    final AtomicReference<FrameData> pendingFrame = new AtomicReference<>();
    private final Runnable runnable = new FrameRunnable(this);

    FrameProcessingThread(final String name) {
        super(name);
        // The thread must be started before getLooper is called, or there is no looper for the
        // Handler.
        start();
        handler = new Handler(getLooper());
    }

    public final void postFrame(FrameData data) {
        if (pendingFrame.getAndSet(data) == null) {
            handler.post(runnable);
        }
    }

    abstract void processPending();

    abstract void processFrame(FrameData prev);
}
