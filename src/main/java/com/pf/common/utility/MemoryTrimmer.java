package com.pf.common.utility;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.pf.common.PfCommon;

/**
 * Registers with the application so that the owner hears every onTrimMemory; a low-memory call is
 * passed on as TRIM_MEMORY_COMPLETE.
 */
public final class MemoryTrimmer implements ComponentCallbacks2
{
    private final MemoryTrimmable owner;

    public MemoryTrimmer(MemoryTrimmable owner)
    {
        this.owner = owner;
        PfCommon.getAppContext().registerComponentCallbacks(this);
    }

    /**
     * The size kept at a trim level: the whole at level 0, shrinking in proportion, nothing from
     * TRIM_MEMORY_COMPLETE on.
     */
    public static int trimSize(int maxSize, int level)
    {
        if (level >= TRIM_MEMORY_COMPLETE)
        {
            return 0;
        }
        return (int)((long)maxSize * (TRIM_MEMORY_COMPLETE - Math.max(level, 0)) / TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onTrimMemory(int level)
    {
        owner.onTrimMemory(level);
    }

    @Override
    public void onLowMemory()
    {
        owner.onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    }
}
