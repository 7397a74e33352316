package com.renvivel.ycl.utility;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether the GPS is switched on in the system settings, and the state the screens last saw.
 */
public class GpsStatus
{
    private final Context context;
    private boolean gpsOn;

    public GpsStatus(Context context)
    {
        this.context = context;
    }

    public boolean isGpsOn()
    {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void setGpsOn(boolean gpsOn)
    {
        this.gpsOn = gpsOn;
    }
}
