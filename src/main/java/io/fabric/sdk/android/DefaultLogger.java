package io.fabric.sdk.android;

import android.util.Log;

/**
 * Writes to android.util.Log when a message's priority is at or above threshold a.
 */
public class DefaultLogger implements Logger {
    private int a;

    public DefaultLogger(int level) {
        this.a = level;
    }

    public DefaultLogger() {
        this.a = 4;
    }

    @Override
    public boolean a(String tag, int level) {
        // The tag is ignored. Example: threshold 5 passes priorities 5 and 6 and rejects 4.
        return this.a <= level;
    }

    /**
     * a, b, c, d and e log at debug, verbose, info, warn and error respectively, each gated by the
     * threshold.
     */
    @Override
    public void a(String tag, String text, Throwable throwable) {
        if (this.a(tag, Log.DEBUG)) {
            Log.d(tag, text, throwable);
        }

    }

    public void b(String tag, String text, Throwable throwable) {
        if (this.a(tag, Log.VERBOSE)) {
            Log.v(tag, text, throwable);
        }

    }

    public void c(String tag, String text, Throwable throwable) {
        if (this.a(tag, Log.INFO)) {
            Log.i(tag, text, throwable);
        }

    }

    @Override
    public void d(String tag, String text, Throwable throwable) {
        if (this.a(tag, Log.WARN)) {
            Log.w(tag, text, throwable);
        }

    }

    @Override
    public void e(String tag, String text, Throwable throwable) {
        if (this.a(tag, Log.ERROR)) {
            Log.e(tag, text, throwable);
        }

    }

    @Override
    public void a(String tag, String text) {
        this.a(tag, text, (Throwable)null);
    }

    @Override
    public void b(String tag, String text) {
        this.b(tag, text, (Throwable)null);
    }

    @Override
    public void c(String tag, String text) {
        this.c(tag, text, (Throwable)null);
    }

    @Override
    public void d(String tag, String text) {
        this.d(tag, text, (Throwable)null);
    }

    @Override
    public void e(String tag, String text) {
        this.e(tag, text, (Throwable)null);
    }

    /**
     * Never forced, so the threshold applies.
     */
    @Override
    public void a(int priority, String tag, String msg) {
        this.a(priority, tag, msg, false);
    }

    @Override
    public void a(int priority, String tag, String msg, boolean forceLog) {
        // forceLog bypasses the threshold entirely.
        if (forceLog || this.a(tag, priority)) {
            Log.println(priority, tag, msg);
        }

    }
}
