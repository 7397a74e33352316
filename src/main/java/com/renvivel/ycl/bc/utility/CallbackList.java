/*
 * Holds a set of Callback listeners and calls each one on notifyCallbacks. Being a HashSet, it
 * ignores duplicate registration and calls listeners in no fixed order.
 */
package com.renvivel.ycl.bc.utility;

import java.util.Collection;
import java.util.HashSet;

public class CallbackList {
    private Collection<Callback> callbacks = new HashSet<>();

    /**
     * False for null or for a callback already present.
     */
    public boolean addCallback(Callback cb) {
        return cb != null && callbacks.add(cb);
    }

    public boolean removeCallback(Callback cb) {
        return cb != null && callbacks.remove(cb);
    }

    /**
     * A callback that adds to or removes from this same list while being notified changes the
     * HashSet during iteration, which can throw ConcurrentModificationException.
     */
    public void notifyCallbacks() {
        for (Callback cb: callbacks) {
            cb.onNotify();
        }
    }
}
