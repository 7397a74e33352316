/*
 * Looks up the device's position off the main thread and reports it through a LocationCallback.
 * requestLocation hands findAddress to a background thread, then posts exactly one of
 * onLocationFound or onLocationFailed to the UI thread. findAddress turns every failure, whether
 * there is no position or an exception is thrown, into null, and that null is the only signal for
 * the failure callback. A position without a city still counts as found.
 */
package com.renvivel.ycl.utility.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.renvivel.appnav.Globals;
import com.renvivel.utility.DebugLog;

import java.util.List;

/**
 * Finds where the device is: the last position the system knows (GPS first, then network) and,
 * through the Geocoder, its city. The result reaches the callback on the main thread.
 */
public class LocationApi
{
    public enum LocationMode
    {
        AMAPLOCATION
    }

    /**
     * Used both to reach the location service and to build each Geocoder.
     */
    private final Context context;

    public LocationApi(Context context)
    {
        this.context = context;
    }

    public void requestLocation(final LocationCallback callback)
    {
        Globals.runOnBackgroundThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The lookup runs here rather than on the caller's thread because
                // Geocoder.getFromLocation blocks.
                final AddressInfo info = findAddress();
                Globals.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (info != null)
                        {
                            callback.onLocationFound(info);
                        }
                        else
                        {
                            callback.onLocationFailed();
                        }
                    }
                });
            }
        });
    }

    private AddressInfo findAddress()
    {
        try
        {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null)
            {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // Neither provider has a cached fix, and nothing here asks for a fresh one, so a
            // device that has never been located ends in failure.
            if (location == null)
            {
                return null;
            }
            String city = null;
            if (Geocoder.isPresent())
            {
                // At most one result is asked for; its locality, which may itself be null, becomes
                // the city.
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty())
                {
                    city = addresses.get(0).getLocality();
                }
            }
            return new AddressInfo(location.getLatitude(), location.getLongitude(), city);
        }
        catch (Exception e)
        {
            // No location permission, no provider or no geocoder service.
            DebugLog.e("location: " + e);
            // Every exception lands here, so a geocoder exception also discards a position that
            // was already found.
            return null;
        }
    }
}
