/*
 * Touch interceptor for BaseArcMenuActivity: it stores each intercepted event as lastTouchEvent,
 * then delegates to handleArcMenuTouch, whose result decides whether the touch is consumed.
 */
package com.renvivel.appnav;

import android.view.MotionEvent;

import com.renvivel.ycl.bc.widgetpool.common.TouchInterceptor;

class ArcMenuTouchListener implements TouchInterceptor {
    final BaseArcMenuActivity activity;

    ArcMenuTouchListener(BaseArcMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean interceptTouch(MotionEvent ev) {
        this.activity.lastTouchEvent = ev;
        return this.activity.handleArcMenuTouch(ev);
    }
}
