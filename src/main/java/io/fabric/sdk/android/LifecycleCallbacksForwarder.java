/*
 * An adapter that LifecycleCallbacksRegistrar creates for each listener and registers with the
 * Application. The platform then calls it, and it does no filtering or work of its own.
 */
package io.fabric.sdk.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Forwards each lifecycle callback to the listener. Created and save-state also pass the Bundle;
 * the others pass only the activity.
 */
class LifecycleCallbacksForwarder implements Application.ActivityLifecycleCallbacks {
    /**
     * The registrar that created this forwarder and recorded it in its set.
     */
    final LifecycleCallbacksRegistrar registrar;
    /**
     * Receives every callback, so it must be non-null by the time the Application delivers the
     * first event.
     */
    final ActivityLifecycleListener listener;

    LifecycleCallbacksForwarder(LifecycleCallbacksRegistrar registry, ActivityLifecycleListener listener) {
        this.registrar = registry;
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.listener.onActivityCreated(activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.listener.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.listener.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.listener.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.listener.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // The Bundle is the one the platform saves for the activity, so anything the listener
        // writes into it ends up in the saved state.
        this.listener.onActivitySaveInstanceState(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.listener.onActivityDestroyed(activity);
    }
}
