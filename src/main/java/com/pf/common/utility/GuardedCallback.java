/*
 * Adds the onAlive() hook to the guarded wrapper and forwards it to the wrapped ActivityCallback
 * only while the liveness check passes.
 */
package com.pf.common.utility;

import com.pf.common.guava.ActivityCallback;

final class GuardedCallback<V> extends GuardedFutureCallback<V> implements ActivityCallback<V>
{
    GuardedCallback(Liveness liveness, ActivityCallback<V> callback)
    {
        super(liveness, callback);
    }

    @Override
    public void onAlive()
    {
        if (this.liveness.isAlive())
        {
            ((ActivityCallback)this.callback).onAlive();
        }
    }
}
