package io.fabric.sdk.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity lifecycle listener that ActivityLifecycleManager registers; each event does nothing
 * unless overridden.
 * a(Activity, Bundle) is created, a is started, b resumed, c paused, d stopped,
 * b(Activity, Bundle) save-state and e destroyed.
 */
public abstract class ActivityLifecycleListener {
    public void a(Activity activity, Bundle bundle) {
    }

    public void a(Activity activity) {
    }

    public void b(Activity activity) {
    }

    public void c(Activity activity) {
    }

    public void d(Activity activity) {
    }

    public void b(Activity activity, Bundle bundle) {
    }

    public void e(Activity activity) {
    }
}
