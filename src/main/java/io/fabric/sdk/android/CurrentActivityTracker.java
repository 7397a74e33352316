package io.fabric.sdk.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Created, started and resumed events all pass the activity to Fabric.setCurrentActivity. Other
 * events are not overridden here.
 */
class CurrentActivityTracker extends ActivityLifecycleListener {
    final Fabric fabric;

    CurrentActivityTracker(Fabric owner) {
        this.fabric = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.fabric.setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.fabric.setCurrentActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.fabric.setCurrentActivity(activity);
    }
}
