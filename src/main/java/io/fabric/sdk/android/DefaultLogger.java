/*
 * An Android logger with one numeric threshold shared by all tags. Each level method checks
 * isLoggable and then writes through the matching Log call. The two-argument forms pass a null
 * throwable, and log() prints at a raw priority.
 */
package io.fabric.sdk.android;

import android.util.Log;

/**
 * Writes to android.util.Log when a message's priority is at or above threshold logLevel.
 */
public class DefaultLogger implements Logger {
    private int logLevel;

    public DefaultLogger(int level) {
        this.logLevel = level;
    }

    public DefaultLogger() {
        // The default threshold is 4, so only calls at priority 4 or higher are written.
        this.logLevel = 4;
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        // The tag is ignored. With a threshold of 3, isLoggable(t, 2) evaluates 3 <= 2 and returns
        // false, while level 3 passes.
        return this.logLevel <= level;
    }

    /**
     * Each method logs at the level it is named for, gated by the threshold.
     */
    @Override
    public void debug(String tag, String text, Throwable throwable) {
        if (this.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, text, throwable);
        }

    }

    public void verbose(String tag, String text, Throwable throwable) {
        if (this.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, text, throwable);
        }

    }

    public void info(String tag, String text, Throwable throwable) {
        if (this.isLoggable(tag, Log.INFO)) {
            Log.i(tag, text, throwable);
        }

    }

    @Override
    public void warn(String tag, String text, Throwable throwable) {
        if (this.isLoggable(tag, Log.WARN)) {
            Log.w(tag, text, throwable);
        }

    }

    @Override
    public void error(String tag, String text, Throwable throwable) {
        if (this.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, text, throwable);
        }

    }

    @Override
    public void debug(String tag, String text) {
        this.debug(tag, text, (Throwable)null);
    }

    @Override
    public void verbose(String tag, String text) {
        this.verbose(tag, text, (Throwable)null);
    }

    @Override
    public void info(String tag, String text) {
        this.info(tag, text, (Throwable)null);
    }

    @Override
    public void warn(String tag, String text) {
        this.warn(tag, text, (Throwable)null);
    }

    @Override
    public void error(String tag, String text) {
        this.error(tag, text, (Throwable)null);
    }

    @Override
    public void log(int priority, String tag, String msg) {
        // Delegates with forceLog set to false, so the threshold still applies.
        this.log(priority, tag, msg, false);
    }

    @Override
    public void log(int priority, String tag, String msg, boolean forceLog) {
        // forceLog true prints whatever the threshold; priority 2 with a threshold of 4 still
        // reaches Log.println.
        if (forceLog || this.isLoggable(tag, priority)) {
            Log.println(priority, tag, msg);
        }

    }
}
