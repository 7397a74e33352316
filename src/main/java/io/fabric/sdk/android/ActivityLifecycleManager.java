package io.fabric.sdk.android;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class ActivityLifecycleManager {
    private final Application a;
    private LifecycleCallbacksRegistrar b;

    /**
     * Holds the application context rather than the one passed in.
     */
    public ActivityLifecycleManager(Context context) {
        this.a = (Application)context.getApplicationContext();
        // Below API 14, b stays null, so a(listener) returns false and a() does nothing.
        if (Build.VERSION.SDK_INT >= 14) {
            this.b = new LifecycleCallbacksRegistrar(this.a);
        }
    }

    public boolean a(ActivityLifecycleListener listener) {
        return this.b != null && this.b.a(listener);
    }

    public void a() {
        if (this.b != null) {
            this.b.a();
        }
    }
}
