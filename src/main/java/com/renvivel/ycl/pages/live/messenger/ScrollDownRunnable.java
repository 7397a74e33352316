/*
 * Scrolls the owner's debug view to the bottom; ShowLogRunnable posts it after appending a line.
 */
package com.renvivel.ycl.pages.live.messenger;

import android.widget.ScrollView;

class ScrollDownRunnable implements Runnable {
    final ShowLogRunnable mParent;

    ScrollDownRunnable(ShowLogRunnable parent) {
        mParent = parent;
    }

    @Override
    public void run() {
        mParent.mTask.mOwner.mDebugScroll.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
