/*
 * Holds the application and, on API 14 and above, a registrar that adds activity lifecycle
 * listeners to it and removes them again.
 */
package io.fabric.sdk.android;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class ActivityLifecycleManager {
    private final Application application;
    private LifecycleCallbacksRegistrar callbacksRegistrar;

    public ActivityLifecycleManager(Context context) {
        // The application context is cast to Application. A context whose application context is
        // some other type fails here with a ClassCastException.
        this.application = (Application)context.getApplicationContext();
        // Below API 14, callbacksRegistrar stays null, so registerCallbacks returns false and
        // resetCallbacks does nothing.
        if (Build.VERSION.SDK_INT >= 14) {
            this.callbacksRegistrar = new LifecycleCallbacksRegistrar(this.application);
        }
    }

    public boolean registerCallbacks(ActivityLifecycleListener listener) {
        // It also returns false when the registrar itself reports that registration failed.
        return this.callbacksRegistrar != null && this.callbacksRegistrar.register(listener);
    }

    public void resetCallbacks() {
        if (this.callbacksRegistrar != null) {
            this.callbacksRegistrar.unregisterAll();
        }
    }
}
