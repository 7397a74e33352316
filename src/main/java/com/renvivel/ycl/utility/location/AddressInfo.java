package com.renvivel.ycl.utility.location;

/**
 * A found position and the city it lies in (null when it could not be looked up).
 */
public class AddressInfo
{
    public double latitude;
    public double longitude;
    public String cityName;

    public AddressInfo(double latitude, double longitude, String cityName)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
    }
}
