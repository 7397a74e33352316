/*
 * Installs itself as the default uncaught-exception handler when INSTANCE is created. It records
 * an event for each uncaught exception, then passes the exception on to whichever handler was
 * installed before.
 */
package com.torletro.uma;

/**
 * Global uncaught exception handler
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {
    static final CrashHandler INSTANCE = new CrashHandler();

    static CrashHandler getInstance() {
        return INSTANCE;
    }

    private final Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            UmaGlobals.recordEvent("uncaughtException");
        } finally {
            // This is in finally so that the earlier handler still runs even if recording the
            // event throws.
            if (previousHandler != null) previousHandler.uncaughtException(t, e);
        }
    }
}
