/*
 * The state shared by the analytics package: the application context, the Analytics that every call
 * goes to, and whether onTerminate() was called. init sets them up once: the collector URL and app
 * key through UmaConfig, the crash handler, and an AsyncInitTask that switches to the Countly
 * forwarder when its setup is done.
 */
package com.torletro.uma;

import android.content.Context;

import java.net.URL;

public final class UmaGlobals {
    static final Object LOCK = new Object();
    static volatile Context context;
    static volatile Analytics analytics = Analytics.NO_OP;
    static volatile boolean terminated;

    private UmaGlobals() {
    }

    public static void init(Context context, String defaultUrl, String defaultAppKey, String deviceId, String vendorId) {
        synchronized (LOCK) {
            // Only the first call sets up; a terminated package stays terminated.
            if (analytics != Analytics.NO_OP) return;
            UmaGlobals.context = context.getApplicationContext();
            UmaConfig config = UmaConfig.load(context, defaultUrl, defaultAppKey);
            CrashHandler.getInstance();
            analytics = new AsyncInitTask(new CountlyForwarder(context, config.appKey, config.url, deviceId,
                    new ExtraDataProvider(context, vendorId)));
        }
    }

    public static void beginSession() {
        analytics.beginSession();
    }

    public static void endSession() {
        analytics.endSession();
    }

    public static void recordEvent(String eventId) {
        analytics.recordEvent(eventId);
    }

    public static void flush() {
        analytics.flush();
    }

    public static void onTerminate() {
        synchronized (LOCK) {
            analytics = Analytics.TERMINATED;
            terminated = true;
        }
    }

    static Context getContext() {
        return context;
    }

    /**
     * An http or https URL with a host.
     */
    static boolean isValidUrl(String url) {
        try {
            URL parsed = new URL(url);
            String protocol = parsed.getProtocol();
            return ("http".equals(protocol) || "https".equals(protocol)) && !parsed.getHost().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
