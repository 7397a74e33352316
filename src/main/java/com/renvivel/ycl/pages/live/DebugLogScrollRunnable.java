/*
 * Scrolls the debug log's ScrollView to its end; DebugLogRunnable posts it after each appended
 * line.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

class DebugLogScrollRunnable implements Runnable {
    final DebugLogRunnable logRunnable;

    DebugLogScrollRunnable(DebugLogRunnable logRunnable) {
        this.logRunnable = logRunnable;
    }

    @Override
    public void run() {
        this.logRunnable.manager.debugScroll.fullScroll(View.FOCUS_DOWN);
    }
}
