/*
 * Sends every Analytics call straight to the shared CountlyClient. The constructor initializes
 * that client once with the app key, URL, device id and extra-data source.
 */
package com.torletro.uma;

import android.content.Context;

import com.torletro.uma.countly.CountlyClient;
import com.torletro.uma.internal.ExtraDataSource;

import java.util.Map;

class CountlyForwarder implements Analytics {
    CountlyForwarder(Context context, String appKey, String url, String deviceId, ExtraDataSource extraData) {
        CountlyClient client = CountlyAccess.getClient();
        // The application context is passed so the client does not keep a shorter-lived context
        // such as an Activity.
        client.init(context.getApplicationContext(), appKey, url, deviceId, extraData);
    }

    @Override
    public void beginSession() {
        // The client is looked up on each call rather than stored in a field.
        CountlyAccess.getClient().beginSession();
    }

    @Override
    public void endSession() {
        CountlyAccess.getClient().endSession();
    }

    @Override
    public void recordEvent(String key) {
        CountlyAccess.getClient().recordEvent(key);
    }

    @Override
    public void recordEventWithSegments(String eventName, Map<String, String> segments, int count, double sum) {
        CountlyAccess.getClient().recordEventWithSegments(eventName, segments, count, sum);
    }

    @Override
    public void flush() {
        CountlyAccess.getClient().flush();
    }
}
