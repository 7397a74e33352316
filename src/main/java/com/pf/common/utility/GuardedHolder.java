/*
 * Holds the liveness check and the wrapped callback that the guarded callback wrappers share.
 */
package com.pf.common.utility;

class GuardedHolder<T>
{
    final Liveness liveness;
    final T callback;

    GuardedHolder(Liveness liveness, T callback)
    {
        this.liveness = liveness;
        this.callback = callback;
    }
}
