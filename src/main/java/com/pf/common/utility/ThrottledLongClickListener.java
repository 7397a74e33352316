/*
 * Long-click version of the click wrapper: when not throttled it records the view and returns the
 * wrapped listener's result; when throttled it returns false, reporting the long click as not
 * consumed.
 */
package com.pf.common.utility;

import android.view.View;

class ThrottledLongClickListener extends ThrottledListener<View.OnLongClickListener> implements View.OnLongClickListener
{
    final Throttler throttler;

    @Override
    public boolean onLongClick(View v)
    {
        boolean ret = false;

        if (!isThrottled(v))
        {
            ret = this.listener.onLongClick(v);
            this.throttler.recordThrottle(v);
        }

        return ret;
    }

    ThrottledLongClickListener(Throttler throttler, View.OnLongClickListener listener, long timeoutMs)
    {
        super(throttler, listener, timeoutMs);
        this.throttler = throttler;
    }
}
