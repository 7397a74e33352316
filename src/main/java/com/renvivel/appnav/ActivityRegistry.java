package com.renvivel.appnav;

import android.app.Activity;

import com.lib.collect.map.BackingMap;
import com.pf.common.CommonModule;

import java.util.Collections;
import java.util.Set;

final class ActivityRegistry {

    private static final Set<Activity> activities
            = Collections.newSetFromMap(new BackingMap<>());

    /**
     * Each call runs CommonModule.initialize again; AppInitializer calls it once.
     */
    static void init() {
        CommonModule.initialize();
    }
}
