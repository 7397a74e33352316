package com.renvivel.ycl.utility;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide stopwatches keyed by an id: start() marks the beginning, elapsed() reads the time
 * since then, or -1 when that id was never started.
 */
public class TimeTracker {
    private static final TimeTracker INSTANCE = new TimeTracker();

    private final Map<Integer, Long> startTimes = new HashMap<>();

    public static TimeTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void start(int id) {
        startTimes.put(id, SystemClock.elapsedRealtime());
    }

    public synchronized long elapsed(int id, TimeUnit unit) {
        Long start = startTimes.get(id);
        if (start == null) {
            return -1;
        }
        return unit.convert(SystemClock.elapsedRealtime() - start, TimeUnit.MILLISECONDS);
    }
}
