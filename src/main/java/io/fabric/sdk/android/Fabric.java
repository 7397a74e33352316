/*
 * Holds what FabricBuilder assembles. The constructor only stores the values it is given, mapKits
 * turns the kit list into a lookup keyed by each kit's runtime class, and setCurrentActivity keeps
 * the latest activity behind a weak reference.
 */
package io.fabric.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.DefaultThreadPoolExecutor;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Built by FabricBuilder: holds the kits by class, the executor, handler, logger and the
 * initialization callback; initialized turns true once every kit has reported (see
 * CountdownInitializationCallback).
 */
public class Fabric {
    private final Context context;
    private final Map<Class<? extends Kit>, Kit> kits;
    private final DefaultThreadPoolExecutor executorService;
    private final Handler handler;
    private final Logger logger;
    private final boolean debuggable;
    final InitializationCallback<Fabric> initializationCallback;
    private final IdManager idManager;
    /**
     * An AtomicBoolean, so the flag can be read and set from different threads without extra
     * locking; it starts false.
     */
    final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Held weakly so this object does not keep an activity from being garbage-collected. It is
     * null until setCurrentActivity is first called, and get() may return null later.
     */
    private WeakReference<Activity> currentActivity;

    Fabric(Context context, Map<Class<? extends Kit>, Kit> kits, DefaultThreadPoolExecutor executor,
      Handler handler, Logger logger, boolean debuggable, InitializationCallback<Fabric> callback, IdManager idManager) {
        this.context = context;
        this.kits = kits;
        this.executorService = executor;
        this.handler = handler;
        this.logger = logger;
        this.debuggable = debuggable;
        this.initializationCallback = callback;
        this.idManager = idManager;
    }

    /**
     * The key is kit.getClass(), the runtime class, not a declared supertype. A later kit of the
     * same class replaces an earlier one, so duplicates collapse to the last. An empty collection
     * yields an empty map.
     */
    static Map<Class<? extends Kit>, Kit> mapKits(Collection<? extends Kit> kits) {
        Map<Class<? extends Kit>, Kit> map = new HashMap<>(kits.size());
        for (Kit kit : kits) {
            map.put(kit.getClass(), kit);
        }
        return map;
    }

    /**
     * Remembers the current activity.
     */
    public Fabric setCurrentActivity(Activity activity) {
        // Replaced on each call, so only the most recent activity is remembered; returning this
        // lets calls be chained.
        this.currentActivity = new WeakReference<>(activity);
        return this;
    }
}
