package io.fabric.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.DefaultThreadPoolExecutor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects settings. a() fills any field still unset with a default before building.
 */
public class FabricBuilder {
    private final Context a;
    private DefaultThreadPoolExecutor c;
    private Handler d;
    private InitializationCallback<Fabric> i;
    private Kit[] b;
    private Logger e;
    private boolean f_3;
    private String h;
    private String g;

    public FabricBuilder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        } else {
            this.a = context.getApplicationContext();
        }
    }

    /**
     * Kits may be set only once. A second call throws even when the kits are the same.
     */
    public FabricBuilder a(Kit... kits) {
        if (this.b != null) {
            throw new IllegalStateException("Kits already set.");
        } else {
            this.b = kits;
            return this;
        }
    }

    /**
     * Defaults are stored on this builder, so later builds reuse them.
     */
    public Fabric a() {
        if (this.c == null) {
            this.c = DefaultThreadPoolExecutor.a();
        }

        if (this.d == null) {
            this.d = new Handler(Looper.getMainLooper());
        }

        if (this.e == null) {
            // f_3 true selects DefaultLogger(3) instead of DefaultLogger's default threshold.
            if (this.f_3) {
                this.e = new DefaultLogger(3);
            } else {
                this.e = new DefaultLogger();
            }
        }

        // Defaults to the application's package name.
        if (this.h == null) {
            this.h = this.a.getPackageName();
        }

        if (this.i == null) {
            this.i = InitializationCallback.d;
        }

        Map<Class<? extends Kit>, Kit> kitLookup;
        // Without kits, the map is empty.
        if (this.b == null) {
            kitLookup = new HashMap<>();
        } else {
            kitLookup = Fabric.mapKits(Arrays.asList(this.b));
        }

        // g may still be null here.
        IdManager idManager = new IdManager(this.a, this.h, this.g, kitLookup.values());
        return new Fabric(this.a, kitLookup, this.c, this.d, this.e, this.f_3, this.i, idManager);
    }
}
