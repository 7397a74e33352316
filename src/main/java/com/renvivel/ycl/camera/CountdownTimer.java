/*
 * Counts down by one per second from start to end. It calls onTick with each value and calls
 * onFinish after the last one, posting each tick through Globals.
 */
package com.renvivel.ycl.camera;

import com.renvivel.appnav.Globals;

/**
 * Simple countdown timer
 */
class CountdownTimer {
    private final Runnable tickRunnable = new TimerTickRunnable(this);
    private final int end;

    int current;

    private boolean running;

    /**
     * A start equal to end is allowed: start() then calls onTick(end) and onFinish() straight
     * away.
     */
    public CountdownTimer(int start, int end) {
        if (start < end) {
            throw new IllegalArgumentException("start < end!!! start=" + start + ", end=" + end);
        }
        this.current = start;
        this.end = end;
    }

    protected void onTick(int time) {
        // override me
    }

    protected void onFinish() {
        // override me
    }

    public void start() {
        if (!running) {
            running = true;
            tickRunnable.run();
        }
    }

    public void stop() {
        if (running) {
            // Removing the pending tick breaks the chain; a later start() resumes from current,
            // not from the original start.
            Globals.removeCallbacks(tickRunnable);
            running = false;
        }
    }

    /**
     * Example with start=3 and end=0: onTick receives 3, 2, 1 and 0, one second apart, and
     * onFinish runs in the same step as the 0 tick.
     */
    final void tick() {
        if (current > end) {
            current--;
            Globals.postDelayed(tickRunnable, 1000L);
        } else {
            running = false;
            onFinish();
        }
    }
}
