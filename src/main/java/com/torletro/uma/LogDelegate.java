/*
 * Log sink used by UmaLog, with shared Android-backed and silent instances.
 */
package com.torletro.uma;

public interface LogDelegate {
    int println(int priority, String tag, String msg);

    int wtf(String tag, String msg, Throwable throwable);

    LogDelegate ANDROID_LOG = new AndroidLogDelegate();
    LogDelegate NO_OP = new NoOpLogDelegate();
}
