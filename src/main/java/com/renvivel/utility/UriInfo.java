package com.renvivel.utility;

/**
 * What UriParser reads from a deep link like "ybc://post/123": the host ("post") and the number in
 * the first path segment (123), null where missing.
 */
public class UriInfo
{
    public String host;
    public Long segmentId;
}
