package io.fabric.sdk.android;

/**
 * Logger: a(tag, priority) tells whether a priority passes; the other methods write at debug (a),
 * verbose (b), info (c), warn (d) and error (e), or at a given priority.
 */
public interface Logger {
    boolean a(String tag, int level);

    void a(String tag, String text, Throwable throwable);

    void d(String tag, String text, Throwable throwable);

    void e(String tag, String text, Throwable throwable);

    void a(String tag, String text);

    void b(String tag, String text);

    void c(String tag, String text);

    void d(String tag, String text);

    void e(String tag, String text);

    void a(int priority, String tag, String msg);

    void a(int priority, String tag, String msg, boolean forceLog);
}
