package com.renvivel.ycl.bc.controller.gcm;

import android.content.Context;

/**
 * The push registration with Google Cloud Messaging. No GCM client is part of this build, so the
 * device is never registered and its registration id is empty, as GCM reports for a device that
 * has not registered.
 */
public final class GcmRegistrar
{
    private GcmRegistrar()
    {
    }

    public static String getRegistrationId(Context context)
    {
        return "";
    }
}
