/*
 * Attaches callbacks to listenable futures, either on the main thread through CallingThread.MAIN
 * or on an executor the caller passes.
 */
package com.pf.common.guava;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.pf.common.concurrent.CallingThread;

import java.util.concurrent.Executor;

public final class FutureUtils
{
    private FutureUtils()
    {
    }

    /**
     * The callback runs on the main thread, so it may touch views.
     */
    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback)
    {
        addCallback(future, callback, CallingThread.MAIN);
    }

    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor)
    {
        // Guava calls onSuccess or onFailure on the executor once the future completes, never
        // both.
        Futures.addCallback(future, callback, executor);
    }
}
