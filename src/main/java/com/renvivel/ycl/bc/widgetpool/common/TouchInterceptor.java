package com.renvivel.ycl.bc.widgetpool.common;

import android.view.MotionEvent;

/**
 * Given each touch before the views are; returns true to take the touch.
 */
public interface TouchInterceptor {
    boolean interceptTouch(MotionEvent ev);
}
