/*
 * Reads dimension resources through the application context, in pixels for the current display.
 */
package com.pf.common.utility;

import com.pf.common.PfCommon;

public final class ResourceUtils
{
    private ResourceUtils()
    {
    }

    public static float getDimension(int id)
    {
        return PfCommon.getAppContext().getResources().getDimension(id);
    }
}
