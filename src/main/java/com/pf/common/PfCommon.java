/*
 * Process-wide helpers: a main-thread Handler built at class load, plus an application context and
 * an entry list that init stores. runOnMainThread runs work inline when already on the main thread
 * and posts it otherwise.
 */
package com.pf.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PfCommon {
    private static final Handler mainHandler;

    public static boolean mainThreadReady;
    private static Context appContext;
    
    private static List<String> entries;

    static {
        Handler handler;
        try {
            handler = new Handler(Looper.getMainLooper());
        }
        catch (RuntimeException e) {
            // Ignore exception for running test
            if (!e.getMessage().contains("not mocked")) {
                throw e;
            }
            handler = null;
        }
        mainHandler = handler;
        // When the Handler could not be built, this stays false, so isOnMainThread reports true
        // and runOnMainThread runs work inline.
        mainThreadReady = mainHandler != null;
    }

    public static void init(Context appContext, List<String> entries) {
        PfCommon.appContext = appContext.getApplicationContext();
        // The list is copied before it is wrapped, so later changes to the caller's list are not
        // seen; calling init again replaces both values.
        PfCommon.entries = Collections.unmodifiableList(new ArrayList<>(entries));
    }

    public static Context getAppContext() {
        if (appContext == null) {
            throw new IllegalStateException("PfCommon.init() must be called first.");
        }
        return appContext;
    }
    
    static List<String> getEntries() {
        // Null until init has run.
        return entries;
    }
    
    public static void runOnMainThread(Runnable r) {
        if (isOnMainThread()) {
            r.run();
        }
        else {
            postToMainThread(r);
        }
    }

    /**
     * @return true if current runs on the UI thread
     */
    public static boolean isOnMainThread() {
        // Without a main Handler, every thread counts as the main thread.
        return !mainThreadReady || Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Post to the main(UI) thread
     */
    public static boolean postToMainThread(Runnable action) {
        return mainHandler.post(action);
    }
}
