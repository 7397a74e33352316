package io.fabric.sdk.android;

import android.annotation.TargetApi;
import android.app.Application;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Remembers every callback it registers so that a() can unregister all of them.
 */
class LifecycleCallbacksRegistrar {
    private final Set<Application.ActivityLifecycleCallbacks> a = new HashSet<>();
    private final Application b;

    LifecycleCallbacksRegistrar(Application application) {
        this.b = application;
    }

    @TargetApi(14)
    final void a() {
        Iterator iterator = this.a.iterator();

        while(iterator.hasNext()) {
            Application.ActivityLifecycleCallbacks callback = (Application.ActivityLifecycleCallbacks)iterator.next();
            this.b.unregisterActivityLifecycleCallbacks(callback);
        }

    }

    @TargetApi(14)
    final boolean a(ActivityLifecycleListener listener) {
        boolean registered;
        // Returns false only when constructed with a null application.
        if (this.b != null) {
            LifecycleCallbacksForwarder callback = new LifecycleCallbacksForwarder(this, listener);
            this.b.registerActivityLifecycleCallbacks(callback);
            this.a.add(callback);
            registered = true;
        } else {
            registered = false;
        }

        return registered;
    }
}
