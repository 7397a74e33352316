/*
 * Abstract base whose subclasses supply the CountlyClient through getClient.
 */
package com.torletro.uma;

import com.torletro.uma.countly.CountlyClient;

public abstract class CountlyProvider {
    protected abstract CountlyClient getClient();
}
