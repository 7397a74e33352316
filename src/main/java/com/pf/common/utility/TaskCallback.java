package com.pf.common.utility;

/**
 * Hears how a CallbackTask started with executeOn ends. The calls come on the task's worker
 * thread.
 */
public abstract class TaskCallback<Result>
{
    public abstract void onProgress(CallbackTask<?, ?, Result> task, Result result);

    public abstract void onDone(CallbackTask<?, ?, Result> task, Result result);

    public abstract void onCancelled(CallbackTask<?, ?, Result> task, Result result);

    public abstract void onError(CallbackTask<?, ?, Result> task, Throwable error);

    /**
     * The work a DispatchHandler runs on its looper's thread for MSG_EXECUTE.
     */
    protected void execute()
    {
    }
}
