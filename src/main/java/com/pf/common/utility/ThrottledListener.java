/*
 * Base for the throttled listener wrappers: it keeps the throttler, the wrapped listener and the
 * timeout, and isThrottled asks the throttler whether an event on a view should be suppressed.
 */
package com.pf.common.utility;

import android.view.View;

class ThrottledListener<T>
{
    final Throttler   throttler;
    final T       listener;
    final long    timeoutMs;

    ThrottledListener(Throttler throttler, T listener, long timeoutMs)
    {
        this.throttler = throttler;
        this.listener = listener;
        this.timeoutMs = timeoutMs;
    }

    boolean isThrottled(View v)
    {
        return throttler.shouldThrottle(timeoutMs, v);
    }

    @Override
    public String toString()
    {
        return "ThrottledListener [mListener=" + listener + ", mTimeoutMs=" + timeoutMs + "]";
    }
}
