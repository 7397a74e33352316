/*
 * Returns the CountlyClient held in CountlyClient.INSTANCE, fetched afresh on each call.
 */
package com.torletro.uma;

import com.torletro.uma.countly.CountlyClient;

final class CountlyAccess {
    static CountlyClient getClient() {
        return CountlyClient.INSTANCE.get();
    }
}
