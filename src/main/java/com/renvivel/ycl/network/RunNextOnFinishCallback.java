/*
 * Keeps a TaskExecutorBase draining: success and error both call runNext, while progress and
 * cancellation do nothing.
 */
package com.renvivel.ycl.network;

import com.pf.common.utility.CallbackTask;
import com.pf.common.utility.TaskCallback;

// Starts the next queued task once one finishes or fails.
class RunNextOnFinishCallback<Result> extends TaskCallback<Result>
{
    final TaskExecutorBase delegate;

    RunNextOnFinishCallback(TaskExecutorBase delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void onProgress(CallbackTask<?, ?, Result> task, Result result)
    {

    }

    @Override
    public void onDone(CallbackTask<?, ?, Result> task, Result result)
    {
        delegate.runNext();
    }

    /**
     * Cancellation does not call runNext, so queued work waits until another task finishes or
     * fails.
     */
    @Override
    public void onCancelled(CallbackTask<?, ?, Result> task, Result result)
    {

    }

    @Override
    public void onError(CallbackTask<?, ?, Result> task, Throwable error)
    {
        delegate.runNext();
    }
}
