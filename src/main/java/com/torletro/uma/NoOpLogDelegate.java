/*
 * Discards every log call and returns 0; unlike AndroidLogDelegate, its wtf does not throw.
 */
package com.torletro.uma;

final class NoOpLogDelegate implements LogDelegate {
    @Override
    public int println(int priority, String tag, String msg) {
        return 0;
    }

    @Override
    public int wtf(String tag, String msg, Throwable throwable) {
        // don't crash
        return 0;
    }
}
