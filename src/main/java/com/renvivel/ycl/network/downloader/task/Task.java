package com.renvivel.ycl.network.downloader.task;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Base unit run by TaskRunner; execute completes future.
 */
public abstract class Task<Result> {

    protected final SettableFuture<Result> future = SettableFuture.create();

    /**
     * Fails the task with the cause of the given error.
     *
     * @param error The error that occurred.
     */
    public final void setError(ResponseError error) {
        // The future fails with the wrapped cause, not with the ResponseError itself.
        future.setException(error.getCause());
    }

    public final ListenableFuture<Result> getFuture() {
        return future;
    }

    public abstract void execute();
}
