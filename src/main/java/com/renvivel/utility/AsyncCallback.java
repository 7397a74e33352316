package com.renvivel.utility;

/**
 * Receives the outcome of a BackgroundTask given to done(). Every method runs on the main thread,
 * once, for the one outcome the task ends with.
 */
public abstract class AsyncCallback<Result>
{
    volatile boolean cancelled;

    /**
     * The task finished; result is what its doInBackground returned.
     */
    protected abstract void onDone( Result result );

    /**
     * The task, or a stage before it, reported this error code.
     */
    protected void onError( int errorCode )
    {
    }

    /**
     * The task, or a stage before it, was cancelled.
     */
    protected void onCancelled()
    {
    }

    /**
     * Takes the error path from onDone: runs onError with errorCode.
     */
    protected void reportError( int errorCode )
    {
        onError( errorCode );
    }

    /**
     * @return true once the task this callback waits on was cancelled.
     */
    public boolean isCancelled()
    {
        return cancelled;
    }
}
