package com.pf.common.utility;

/**
 * 可依系統記憶體壓力釋放資源的對象
 */
public interface MemoryTrimmable
{
    /**
     * @param level ComponentCallbacks2.TRIM_MEMORY_* 等級
     */
    void onTrimMemory(int level);
}
