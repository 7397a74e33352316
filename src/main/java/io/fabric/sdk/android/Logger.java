package io.fabric.sdk.android;

/**
 * Logger: isLoggable(tag, priority) tells whether a priority passes; the other methods write at
 * debug, verbose, info, warn and error, or at a given priority (log).
 */
public interface Logger {
    boolean isLoggable(String tag, int level);

    void debug(String tag, String text, Throwable throwable);

    void warn(String tag, String text, Throwable throwable);

    void error(String tag, String text, Throwable throwable);

    void debug(String tag, String text);

    void verbose(String tag, String text);

    void info(String tag, String text);

    void warn(String tag, String text);

    void error(String tag, String text);

    void log(int priority, String tag, String msg);

    void log(int priority, String tag, String msg, boolean forceLog);
}
