/*
 * Wraps each listener in a new LifecycleCallbacksForwarder and registers that wrapper with the
 * Application. The set holds the wrapper, not the listener, and the wrapper is what gets
 * unregistered.
 */
package io.fabric.sdk.android;

import android.annotation.TargetApi;
import android.app.Application;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Remembers every callback it registers so that unregisterAll() can unregister all of them.
 */
class LifecycleCallbacksRegistrar {
    /**
     * Each register call makes a new forwarder, so registering the same listener twice adds two
     * entries, and the Application then delivers each event to it twice.
     */
    private final Set<Application.ActivityLifecycleCallbacks> registeredCallbacks = new HashSet<>();
    private final Application application;

    LifecycleCallbacksRegistrar(Application application) {
        this.application = application;
    }

    @TargetApi(14)
    final void unregisterAll() {
        Iterator iterator = this.registeredCallbacks.iterator();

        while(iterator.hasNext()) {
            Application.ActivityLifecycleCallbacks callback = (Application.ActivityLifecycleCallbacks)iterator.next();
            this.application.unregisterActivityLifecycleCallbacks(callback);
        }

    }

    @TargetApi(14)
    final boolean register(ActivityLifecycleListener listener) {
        boolean registered;
        // Returns false only when constructed with a null application.
        if (this.application != null) {
            LifecycleCallbacksForwarder callback = new LifecycleCallbacksForwarder(this, listener);
            // Registered before it is recorded; after this the Application calls it for every
            // activity lifecycle event.
            this.application.registerActivityLifecycleCallbacks(callback);
            this.registeredCallbacks.add(callback);
            registered = true;
        } else {
            registered = false;
        }

        return registered;
    }
}
