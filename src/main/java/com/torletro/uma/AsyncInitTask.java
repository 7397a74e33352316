/*
 * Wraps a target Analytics while its setup runs on the AsyncTask thread pool. The constructor
 * submits this object as a FutureTask. run installs the security provider, then swaps
 * UmaGlobals.analytics to the target under UmaGlobals.LOCK unless it is TERMINATED, and then
 * records the id event. Calls made through this wrapper in the meantime block in delegate for up
 * to 3 seconds while that setup finishes.
 */
package com.torletro.uma;

import android.os.AsyncTask;

import com.google.android.gms.security.ProviderInstaller;

import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Async initialization. Installs the security provider, then switches
 * {@link UmaGlobals#analytics} to the target unless already terminated.
 */
class AsyncInitTask extends FixedDelegatingAnalytics implements Runnable {
    final RunnableFuture<?> initTask;

    AsyncInitTask(Analytics target) {
        super(target);
        // super has already set target before the task is submitted, so run always sees it.
        initTask = new FutureTask<Void>(this, null);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(initTask);
    }

    @Override
    public void run() {
        try {
            ProviderInstaller.installIfNeeded(UmaGlobals.context);
        } catch (Throwable ignored) {
        }
        synchronized (UmaGlobals.LOCK) {
            if (UmaGlobals.analytics == TERMINATED) return; // already terminated
            UmaGlobals.analytics = target;
        }
        initUmaId();
    }

    @Override
    protected Analytics delegate() {
        try {
            // On timeout or failure the error is only logged and the call still proceeds.
            initTask.get(3, TimeUnit.SECONDS);
        } catch (Throwable t) {
            UmaLog.errorWithThrowable("UMA", "AsyncInitTask", t);
        }
        if (UmaGlobals.analytics == TERMINATED) return NO_OP;
        return target;
    }

    /**
     * Records the `_UMA_ID` event with the params and flushes it, unless terminated.
     */
    @Deprecated
    private void initUmaId() {
        Map<String, String> params = UmaParams.buildParams(UmaGlobals.context);
        synchronized (UmaGlobals.LOCK) {
            if (UmaGlobals.analytics == TERMINATED) return;

            target.recordEventWithSegments("_UMA_ID", params, 1, 0);
            target.flush();
        }
    }
}
