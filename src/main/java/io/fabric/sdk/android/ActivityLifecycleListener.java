/*
 * Its seven methods share names and arguments with the platform's
 * Application.ActivityLifecycleCallbacks, so a subclass overrides only the events it handles.
 */
package io.fabric.sdk.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity lifecycle listener that ActivityLifecycleManager registers; each event does nothing
 * unless overridden.
 */
public abstract class ActivityLifecycleListener {
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
