// Stand-in for Google Play services (com.google.android.gms.security.ProviderInstaller). There are no
// Play services on this device, so no security provider is installed; the platform's own stays.
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public class ProviderInstaller {
    /** ConnectionResult.SERVICE_MISSING */
    private static final int SERVICE_MISSING = 1;

    public static void installIfNeeded(Context context) throws GooglePlayServicesNotAvailableException {
        throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
    }
}
