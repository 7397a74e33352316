/*
 * Shared linear and accelerating interpolator instances, created once so animations can reuse them
 * instead of allocating new ones.
 */
package com.pf.common.view;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class Interpolators
{
    public static final Interpolator LINEAR_INTERPOLATOR     = new LinearInterpolator();
    public static final Interpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
}
