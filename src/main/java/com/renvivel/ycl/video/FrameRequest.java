/*
 * Hand-off token for one texture between a producer and the encoder thread. The producer marks it
 * busy before posting it, and markAvailable wakes any waitWhileBusy caller. Interrupts are
 * ignored, so waiting ends only when the flag clears.
 */
package com.renvivel.ycl.video;

class FrameRequest {
    public final int textureId;
    public final int frameIndex;
    public long timestampMs;
    private boolean busy;

    FrameRequest(int textureId, int frameIndex) {
        this.textureId = textureId;
        this.frameIndex = frameIndex;
    }

    synchronized boolean isAvailable() {
        return !this.busy;
    }

    synchronized void markBusy() {
        this.busy = true;
    }

    synchronized void markAvailable() {
        this.busy = false;
        notifyAll();
    }

    synchronized void waitWhileBusy() {
        while (busy) {
            try {
                wait();
            } catch (InterruptedException ignore) {
            }
        }
    }
}
