/*
 * Accumulates statistics over repeated timed intervals. start() returns a RunningSplit; stopping
 * it raises the count, adds to the total, updates min and max, and then calls the listener. By
 * default the listener logs a summary line at debug level under the timer's name. create() hands
 * back the shared DISABLED instance when timing is off, so callers keep the same code path. The
 * package-visible fields are written by RunningSplit without synchronization.
 */
package com.pf.common.b;

import android.util.Log;
import android.util.LogPrinter;
import android.util.Printer;

import com.pf.common.d.Checks;

import java.util.concurrent.TimeUnit;

public class Timer {
    /**
     * Built with a null name and unit; its start() never reaches convertNanos.
     */
    public static final Timer DISABLED = new DisabledTimer(null, null);
    static final Split NOOP_SPLIT = new NoOpSplit();

    private final String name;
    private final TimeUnit unit;
    TimerListener listener;

    /**
     * These start at the extremes so the first split replaces both. Despite the names, they hold
     * values in the timer's unit.
     */
    long minNanos = Long.MAX_VALUE;
    long maxNanos = Long.MIN_VALUE;
    long count;
    long totalNanos;


    /* internal */ Timer(String name, TimeUnit unit) {
        this.name = name;
        this.unit = unit;
        this.listener = new PrintingListener(new LogPrinter(Log.DEBUG, this.name));
    }

    public static Timer newTimer(String name, TimeUnit unit) {
        return new Timer(name, unit);
    }

    public static Timer create(boolean enabled, String name) {
        return create(enabled, name, TimeUnit.MILLISECONDS);
    }

    public static Timer create(boolean enabled, String name, TimeUnit unit) {
        return enabled ? newTimer(name, unit) : DISABLED;
    }

    public void setTimerListener(TimerListener listener) {
        this.listener = Checks.requireNonNull(listener);
    }

    /**
     * 인터벌이 끝났을때 로그를 출력.
     *
     * @param printer Printer
     */
    public void setListener(Printer printer) {
        setTimerListener(new PrintingListener(printer));
    }

    public Split start() {
        return new RunningSplit(this);
    }

    public long getMinNanos() {
        return minNanos;
    }

    public long getMaxNanos() {
        return maxNanos;
    }

    public long getTotalNanos() {
        return convertNanos(totalNanos);
    }

    public long getCount() {
        return count;
    }

    public long getAverageNanos() {
        // Averages the raw nanoseconds, rounds, and then converts. For example, 3,500,000 ns over
        // 2 splits is 1,750,000 ns, which is 1 ms after truncation. With no splits it returns 0.
        return count > 0 ? convertNanos(Math.round((double) totalNanos / count)) : 0L;
    }

    /**
     * TimeUnit.convert truncates toward zero.
     */
    long convertNanos(final long nanos) {
        return unit.convert(nanos, TimeUnit.NANOSECONDS);
    }
}
