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
 * initialization callback i; n turns true once every kit has reported (see
 * CountdownInitializationCallback).
 */
public class Fabric {
    private final Context a;
    private final Map<Class<? extends Kit>, Kit> b;
    private final DefaultThreadPoolExecutor c;
    private final Handler d;
    private final Logger e;
    private final boolean f_3;
    final InitializationCallback<Fabric> i;
    private final IdManager j;
    final AtomicBoolean n = new AtomicBoolean(false);
    private WeakReference<Activity> m;

    Fabric(Context context, Map<Class<? extends Kit>, Kit> kits, DefaultThreadPoolExecutor executor,
      Handler handler, Logger logger, boolean debuggable, InitializationCallback<Fabric> callback, IdManager idManager) {
        this.a = context;
        this.b = kits;
        this.c = executor;
        this.d = handler;
        this.e = logger;
        this.f_3 = debuggable;
        this.i = callback;
        this.j = idManager;
    }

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
    public Fabric a(Activity activity) {
        this.m = new WeakReference<>(activity);
        return this;
    }
}
