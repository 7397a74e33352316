/*
 * Times one interval of a Timer, from construction until stop(). It then folds the result into the
 * timer's shared statistics and notifies the timer's listener. After a stop, close() does nothing,
 * so the split works in try-with-resources even when it was already stopped.
 */
package com.pf.common.b;

class RunningSplit implements Split {

    final Timer timer;
    private long startNanos;

    RunningSplit(Timer timer) {
        this.timer = timer;
        this.startNanos = System.nanoTime();
    }

    @Override
    public long stop() {
        assert startNanos >= 0;
        final long elapsedNanos = System.nanoTime() - startNanos;
        startNanos = -1;
        // The total is kept in raw nanoseconds, while min and max are stored in the timer's unit.
        timer.totalNanos += elapsedNanos;
        final long elapsed = timer.convertNanos(elapsedNanos);
        if (timer.minNanos > elapsed) {
            timer.minNanos = elapsed;
        }
        if (timer.maxNanos < elapsed) {
            timer.maxNanos = elapsed;
        }
        ++timer.count;
        timer.listener.onSplit(timer, elapsed);
        return elapsed;
    }

    @Override
    public void close() {
        if (startNanos >= 0) {
            stop();
        }
    }
}
