/*
 * Lets a ViewPager's swiping be switched off, and ignores all touches while the last
 * requestDisallowInterceptTouchEvent call passed true. Exceptions thrown by the pager's intercept
 * logic are treated as "not intercepted".
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NonSwipableViewPager extends ViewPager {

    protected boolean swipeEnabled = true;
    /**
     * Starts true, so touches are ignored until some call passes false.
     */
    protected boolean disallowIntercept = true;

    public NonSwipableViewPager(Context context) {
        super(context);
    }

    public NonSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disallowIntercept) {
            return false;
        }
        try {
            return swipeEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (disallowIntercept) {
            return false;
        }
        return swipeEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // The flag is recorded as well as passed on, so both touch methods can check it.
        this.disallowIntercept = disallowIntercept;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }
}
