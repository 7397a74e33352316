/*
 * Writes log lines to android.util.Log; wtf logs the message and then always throws.
 */
package com.torletro.uma;

import android.util.Log;

import com.torletro.uma.internal.ThrowableWrapper;

final class AndroidLogDelegate implements LogDelegate {

    @Override
    public int println(int priority, String tag, String msg) {
        return Log.println(priority, tag, msg);
    }

    @Override
    public int wtf(String tag, String msg, Throwable throwable) {
        Log.wtf(tag, msg, throwable);

        if (throwable == null) {
            // Ensures there is always something to throw, carrying the tag and message when no
            // throwable was given.
            throwable = new AssertionError("WTF tag:" + tag + " msg:" + msg);
        }
        throw ThrowableWrapper.wrap(throwable);
    }
}
