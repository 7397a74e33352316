package com.renvivel.utility;

/**
 * The request builder under the name NetworkSocial uses; it is a NetworkStats.
 */
public class UrlBuilder extends NetworkStats
{
    public UrlBuilder( String url )
    {
        super( url );
    }
}
