/*
 * Wraps a FutureCallback so onSuccess and onFailure reach it only if liveness reports alive at the
 * moment of delivery; otherwise the result or error is dropped.
 */
package com.pf.common.utility;

import com.google.common.util.concurrent.FutureCallback;

class GuardedFutureCallback<V> extends GuardedHolder<FutureCallback<V>> implements FutureCallback<V>
{
    GuardedFutureCallback(Liveness liveness, FutureCallback<V> callback)
    {
        super(liveness, callback);
    }

    @Override
    public void onSuccess(V result)
    {
        if (liveness.isAlive())
        {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(Throwable t)
    {
        if (liveness.isAlive())
        {
            callback.onFailure(t);
        }
    }
}
