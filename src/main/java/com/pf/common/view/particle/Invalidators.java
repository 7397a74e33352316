/*
 * Builds the listener that makes a view redraw on each particle update.
 */
package com.pf.common.view.particle;

import android.view.View;

public final class Invalidators {

    public static UpdateListener invalidatorFor(View view) {
        return new ViewInvalidator(view);
    }
}
