/*
 * Routes every level through one fixed sink. The trace through error methods become
 * android.util.Log.println calls at the matching priority, with any throwable's stack trace
 * appended to the message after a newline. The wtf methods use the sink's other overload, which
 * hands tag, message and throwable to android.util.Log.wtf. Each method returns the sink's int
 * result.
 */
package com.pf.common.utility;

/**
 * 共用 Log 輸出，經由 {@link LogSink} 寫到 android.util.Log
 */
public final class Log
{
    /**
     * 預設匯點：直接交給 android.util.Log
     */
    private static final LogSink sink = new LogSink()
    {
        // Only the wtf methods reach this overload; all other levels use the priority overload
        // below.
        @Override
        public int println(String tag, String msg, Throwable throwable)
        {
            return android.util.Log.wtf(tag, msg, throwable);
        }

        @Override
        public int println(int priority, String tag, String msg)
        {
            return android.util.Log.println(priority, tag, msg);
        }
    };

    private Log()
    {
    }

    public static int trace(String tag, String msg)
    {
        return sink.println(android.util.Log.VERBOSE, tag, msg);
    }

    public static int debug(String tag, String msg)
    {
        return sink.println(android.util.Log.DEBUG, tag, msg);
    }

    public static int info(String tag, String msg)
    {
        return sink.println(android.util.Log.INFO, tag, msg);
    }

    public static int warn(String tag, String msg, Throwable throwable)
    {
        // The throwable is not passed on separately; its stack trace becomes part of the message
        // text.
        return sink.println(android.util.Log.WARN, tag, msg + '\n' + android.util.Log.getStackTraceString(throwable));
    }

    public static int error(String tag, String msg)
    {
        return sink.println(android.util.Log.ERROR, tag, msg);
    }

    public static int error(String tag, String msg, Throwable throwable)
    {
        return sink.println(android.util.Log.ERROR, tag, msg + '\n' + android.util.Log.getStackTraceString(throwable));
    }

    /**
     * 記錄不該發生的狀況 (ASSERT 等級)
     */
    public static int wtf(String tag, Throwable throwable)
    {
        // The throwable's own message, which may be null, serves as the log text.
        return sink.println(tag, throwable.getMessage(), throwable);
    }

    public static int wtf(String tag, String msg, Throwable throwable)
    {
        return sink.println(tag, msg, throwable);
    }
}
