/*
 * Holds one process-wide Android Context that init stores at most once and that package code reads
 * back through getContext.
 */
package com.pf.av;

import android.content.Context;

import com.pf.common.d.Checks;

public final class AvContext {
    private static Context context;
    
    public static void init(Context context) {
        // A second init call throws instead of replacing the stored context.
        if (AvContext.context != null) {
            throw new IllegalStateException("init() has been called.");
        }
        AvContext.context = Checks.requireNonNull(context);
    }
    
    /**
     * Returns null until init has run.
     */
    static Context getContext() {
        return context;
    }
}
