/*
 * Static helper whose init call initializes CommonModule.
 */
package com.renvivel.appnav;

import android.app.Activity;

import com.pf.common.CommonModule;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

final class ActivityRegistry {

    /**
     * Backed by a WeakHashMap, so being in this set does not stop an activity from being garbage
     * collected.
     */
    private static final Set<Activity> activities
            = Collections.newSetFromMap(new WeakHashMap<>());

    static void init() {
        CommonModule.initialize();
    }
}
