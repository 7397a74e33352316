/*
 * What the analytics client adds to its requests besides the events: the vendor fragment of every
 * request, the session fragments of a session start, the fragment left pending for the next request,
 * and the signature header of a request body.
 */
package com.torletro.uma.internal;

import java.net.URLConnection;

public interface ExtraDataSource {
    String getVendorInfo();

    String getSessionInfo(long nowMs);

    String consumePendingParams();

    void addSignedHeader(String body, URLConnection connection);
}
