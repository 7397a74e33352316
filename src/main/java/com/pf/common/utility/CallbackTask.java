package com.pf.common.utility;

import java.util.concurrent.Executor;

/**
 * Work run once on an executor that reports its end to a TaskCallback: onDone with the result, or
 * onError with what doInBackground threw.
 */
public abstract class CallbackTask<Params, Progress, Result>
{
    protected abstract Result doInBackground(Params... params);

    @SafeVarargs
    public final CallbackTask<Params, Progress, Result> executeOn(Executor executor, final TaskCallback<Result> callback, final Params... params)
    {
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                final Result result;
                try
                {
                    result = doInBackground(params);
                }
                catch (Throwable t)
                {
                    if (callback != null)
                    {
                        callback.onError(CallbackTask.this, t);
                    }
                    return;
                }
                if (callback != null)
                {
                    callback.onDone(CallbackTask.this, result);
                }
            }
        });
        return this;
    }
}
