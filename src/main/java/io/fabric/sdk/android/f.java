package io.fabric.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import io.fabric.sdk.android.services.common.IdManager;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Built by i: holds the kits by class, the executor, handler, logger and the initialization
 * callback i; n turns true once every kit has reported (see h).
 */
public class f {
    private final Context a;
    private final Map<Class<? extends p>, p> b;
    private final io.fabric.sdk.android.services.concurrency.s c;
    private final Handler d;
    private final s e;
    private final boolean f_3;
    final l<f> i;
    private final IdManager j;
    final AtomicBoolean n = new AtomicBoolean(false);
    private WeakReference<Activity> m;

    f(Context context, Map<Class<? extends p>, p> kits, io.fabric.sdk.android.services.concurrency.s executor,
      Handler handler, s logger, boolean debuggable, l<f> callback, IdManager idManager) {
        this.a = context;
        this.b = kits;
        this.c = executor;
        this.d = handler;
        this.e = logger;
        this.f_3 = debuggable;
        this.i = callback;
        this.j = idManager;
    }

    static Map<Class<? extends p>, p> mapKits(Collection<? extends p> kits) {
        Map<Class<? extends p>, p> map = new HashMap<>(kits.size());
        for (p kit : kits) {
            map.put(kit.getClass(), kit);
        }
        return map;
    }

    /**
     * Remembers the current activity.
     */
    public f a(Activity activity) {
        this.m = new WeakReference<>(activity);
        return this;
    }
}
