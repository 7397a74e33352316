package com.renvivel.utility;

import android.net.Uri;

import java.util.List;

/**
 * Reads a deep link into a UriInfo.
 */
public final class UriParser
{
    private UriParser()
    {
    }

    /**
     * @return the host and the first path segment as a number (null when it is missing or not a
     *         number); never null.
     */
    public static UriInfo parse( Uri uri )
    {
        UriInfo info = new UriInfo();
        info.host = uri.getHost();
        List<String> segments = uri.getPathSegments();
        if ( segments != null && !segments.isEmpty() )
        {
            try
            {
                info.segmentId = Long.valueOf( segments.get( 0 ) );
            }
            catch ( NumberFormatException e )
            {
                DebugLog.warn( "Not an id: ", segments.get( 0 ) );
            }
        }
        return info;
    }
}
