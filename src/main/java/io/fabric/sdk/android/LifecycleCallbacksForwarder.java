package io.fabric.sdk.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Forwards each lifecycle callback to the listener. Created and save-state also pass the Bundle;
 * the others pass only the activity.
 */
class LifecycleCallbacksForwarder implements Application.ActivityLifecycleCallbacks {
    final LifecycleCallbacksRegistrar b;
    final ActivityLifecycleListener a;

    LifecycleCallbacksForwarder(LifecycleCallbacksRegistrar registry, ActivityLifecycleListener listener) {
        this.b = registry;
        this.a = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.a.a(activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.a.a(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.a.b(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.a.c(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.a.d(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Shares the name b with the resumed callback and is told apart only by the Bundle
        // argument.
        this.a.b(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.a.e(activity);
    }
}
