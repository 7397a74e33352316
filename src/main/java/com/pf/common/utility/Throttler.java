package com.pf.common.utility;

import android.os.SystemClock;
import android.view.View;

/**
 * 擋掉過快的連續點擊：記錄上一次通過的事件時間，在 timeout 內的事件一律丟棄
 */
public class Throttler
{
    public static final long DEFAULT_TIMEOUT_MS = 500;

    private long lastEventTime = -1;

    public View.OnClickListener throttle(View.OnClickListener listener)
    {
        return new ThrottledClickListener(this, listener, DEFAULT_TIMEOUT_MS);
    }

    public View.OnLongClickListener throttle(View.OnLongClickListener listener)
    {
        return new ThrottledLongClickListener(this, listener, DEFAULT_TIMEOUT_MS);
    }

    /**
     * One record serves every view of the owner, so a click on one view also holds back the others.
     */
    boolean shouldThrottle(long timeoutMs, View v)
    {
        return lastEventTime >= 0 && SystemClock.uptimeMillis() - lastEventTime < timeoutMs;
    }

    void recordThrottle(View v)
    {
        lastEventTime = SystemClock.uptimeMillis();
    }
}
