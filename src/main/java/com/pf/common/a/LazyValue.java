/*
 * Computes a value on first use and keeps it only through a reference, which is weak by default,
 * so get() recomputes once the referent has been collected. A null result is never stored, so it
 * is recomputed on every call.
 */
package com.pf.common.a;

import com.google.common.base.Throwables;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class LazyValue<T> {
    private Reference<T> ref;

    public final T get() {
        T t = ref != null ? ref.get() : null;
        if (t == null) {
            try {
                t = compute();
                if (t != null) {
                    ref = newReference(t);
                }
            } catch (Throwable e) {
                // Any Throwable from compute(), checked ones included, is rethrown to the caller
                // unchecked.
                throw Throwables.propagate(e);
            }
        }
        return t;
    }

    /**
     * Subclasses can override this to hold the value more strongly.
     */
    protected Reference<T> newReference(T t) {
        return new WeakReference<>(t);
    }

    protected abstract T compute();
}
