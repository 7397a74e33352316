/*
 * Calls the wrapped click listener only when the throttler's shouldThrottle check fails for the
 * view, then calls recordThrottle for that view after the listener returns.
 */
package com.pf.common.utility;

import android.view.View;

class ThrottledClickListener extends ThrottledListener<View.OnClickListener> implements View.OnClickListener
{
    final Throttler throttler;

    @Override
    public void onClick(View v)
    {
        if (!isThrottled(v))
        {
            this.listener.onClick(v);
            this.throttler.recordThrottle(v);
        }
    }

    ThrottledClickListener(Throttler throttler, View.OnClickListener listener, long timeoutMs)
    {
        super(throttler, listener, timeoutMs);
        this.throttler = throttler;
    }
}
