package com.renvivel.appnav;

import android.view.MotionEvent;

/**
 * A screen with an arc menu: every touch passes touchInterceptor first, and a touch the menu takes
 * does not reach the screen.
 */
public class BaseArcMenuActivity extends BaseActivity {

    MotionEvent lastTouchEvent;

    private final ArcMenuTouchListener touchInterceptor = new ArcMenuTouchListener(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchInterceptor.interceptTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Screens showing the menu close it here and return true; the base takes no touch.
     */
    protected boolean handleArcMenuTouch(MotionEvent ev) {
        return false;
    }
}
