package com.renvivel.ycl.utility.location;

/**
 * Receives the result of LocationApi.requestLocation on the main thread.
 */
public interface LocationCallback
{
    void onLocationFound(AddressInfo addressInfo);

    void onLocationFailed();
}
