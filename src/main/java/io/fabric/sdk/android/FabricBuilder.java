/*
 * Turns an application context plus optional kits into a Fabric. Along the way it builds the kit
 * lookup map and an IdManager over those kits.
 */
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
 * Collects settings. build() fills any field still unset with a default before building.
 */
public class FabricBuilder {
    private final Context context;
    private DefaultThreadPoolExecutor executorService;
    private Handler handler;
    private InitializationCallback<Fabric> initializationCallback;
    private Kit[] kits;
    private Logger logger;
    private boolean debuggable;
    private String appIdentifier;
    private String appInstallIdentifier;

    public FabricBuilder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        } else {
            // Keeps the application context rather than the context passed in.
            this.context = context.getApplicationContext();
        }
    }

    public FabricBuilder kits(Kit... kits) {
        // Kits may be set only once. Calling kits() with no arguments stores an empty array and
        // still blocks a later call, while an explicit null array leaves the field unset.
        if (this.kits != null) {
            throw new IllegalStateException("Kits already set.");
        } else {
            this.kits = kits;
            return this;
        }
    }

    /**
     * Defaults are written back into the builder's fields. Calling build twice therefore shares
     * one executor, handler, logger and callback between both Fabric instances.
     */
    public Fabric build() {
        if (this.executorService == null) {
            this.executorService = DefaultThreadPoolExecutor.create();
        }

        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }

        if (this.logger == null) {
            // debuggable true selects DefaultLogger(3) instead of DefaultLogger's default threshold.
            if (this.debuggable) {
                this.logger = new DefaultLogger(3);
            } else {
                this.logger = new DefaultLogger();
            }
        }

        if (this.appIdentifier == null) {
            // Falls back to the context's package name.
            this.appIdentifier = this.context.getPackageName();
        }

        if (this.initializationCallback == null) {
            this.initializationCallback = InitializationCallback.EMPTY;
        }

        Map<Class<? extends Kit>, Kit> kitLookup;
        if (this.kits == null) {
            // With no kits, the map is empty and IdManager receives an empty collection.
            kitLookup = new HashMap<>();
        } else {
            kitLookup = Fabric.mapKits(Arrays.asList(this.kits));
        }

        // appInstallIdentifier may still be null here.
        IdManager idManager = new IdManager(this.context, this.appIdentifier, this.appInstallIdentifier, kitLookup.values());
        return new Fabric(this.context, kitLookup, this.executorService, this.handler, this.logger, this.debuggable, this.initializationCallback, idManager);
    }
}
