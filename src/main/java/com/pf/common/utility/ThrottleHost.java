package com.pf.common.utility;

/**
 * 提供 throttler 的對象
 */
public interface ThrottleHost
{
    /**
     * 取出 owner 所使用的 throttler
     *
     * @return throttler
     */
    Throttler getThrottler();
}
