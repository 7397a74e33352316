/*
 * Takes the waiting frame, lets the thread run pending setup, then processes the frame, always in
 * that order.
 */
package com.renvivel.ycl.camera;

class FrameRunnable implements Runnable {

    final FrameProcessingThread owner;

    FrameRunnable(FrameProcessingThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final FrameData toProcess = owner.pendingFrame.getAndSet(null);
        owner.processPending();
        owner.processFrame(toProcess);
    }

}
