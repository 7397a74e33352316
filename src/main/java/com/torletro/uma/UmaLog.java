/*
 * Provides static logging entry points. Every level goes through println into the current
 * LogDelegate, and wtf goes to the delegate's wtf. The delegate starts as LogDelegate.NO_OP, which
 * drops messages and returns 0. The WithThrowable variants put the throwable's stack trace on a
 * new line after the message.
 */
package com.torletro.uma;

import android.util.Log;

@Deprecated
public final class UmaLog {
    /**
     * Whichever delegate is set decides whether anything is printed and what each method returns.
     */
    private static LogDelegate delegate = LogDelegate.NO_OP;

    public static void setDelegate(LogDelegate delegate) {
        UmaLog.delegate = delegate;
    }

    public static int verbose(String tag, String msg) {
        return println(Log.VERBOSE, tag, msg);
    }

    public static int debug(String tag, String msg) {
        return println(Log.DEBUG, tag, msg);
    }
    
    public static int debugWithThrowable(String tag, String msg, Throwable tr) {
        return println(Log.DEBUG, tag, msg + '\n' + stackTraceOf(tr));
    }

    public static int info(String tag, String msg) {
        return println(Log.INFO, tag, msg);
    }

    public static int warn(String tag, String msg) {
        return println(Log.WARN, tag, msg);
    }

    public static int warnWithThrowable(String tag, String msg, Throwable tr) {
        return println(Log.WARN, tag, msg + '\n' + stackTraceOf(tr));
    }

    public static int error(String tag, String msg) {
        return println(Log.ERROR, tag, msg);
    }

    public static int errorWithThrowable(String tag, String msg, Throwable tr) {
        return println(Log.ERROR, tag, msg + '\n' + stackTraceOf(tr));
    }

    /**
     * With AndroidLogDelegate this always throws after logging; with NO_OP it returns 0.
     */
    public static int wtf(String tag, String msg, Throwable throwable) {
        return delegate.wtf(tag, msg, throwable);
    }

    public static String stackTraceOf(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static int println(int priority, String tag, String msg) {
        return delegate.println(priority, tag, msg);
    }
}
