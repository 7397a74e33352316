package io.fabric.sdk.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Created, started and resumed events all pass the activity to the owner's a. Other events are not
 * overridden here.
 */
class CurrentActivityTracker extends ActivityLifecycleListener {
    final Fabric a;

    CurrentActivityTracker(Fabric owner) {
        this.a = owner;
    }

    @Override
    public void a(Activity activity, Bundle bundle) {
        this.a.a(activity);
    }

    @Override
    public void a(Activity activity) {
        this.a.a(activity);
    }

    @Override
    public void b(Activity activity) {
        this.a.a(activity);
    }
}
