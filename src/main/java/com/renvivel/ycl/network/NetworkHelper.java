package com.renvivel.ycl.network;

/**
 * Held by Globals.networkHelper, which CircleList tells before each circle request. Nothing in the
 * app assigns one, so the field stays null and no request is announced.
 */
public class NetworkHelper
{
    public void beginRequest()
    {
    }
}
