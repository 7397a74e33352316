package com.renvivel.ycl.bc.controller.activity;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

// Runs the long-press action when a press lasts longPressDelay ms and stays within the touch slop
class LongPressTouchListener
        implements android.view.View.OnTouchListener
{

    LongPressTouchListener(PostViewHolder detailview, View targetView)
    {
        super();
        detailView = detailview;
        downTime = 0L;
        longPressDelay = 250L;
        downPoint = new PointF();
        view = targetView;
        // Slop is scaled to the device density, so the movement allowed matches the platform's
        // drag threshold.
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        longPressRunnable = new LongPressRunnable(this);
    }

    public boolean onTouch(View touchedView, MotionEvent motionevent)
    {
        // ACTION_DOWN: schedule the long-press action after longPressDelay.
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            downTime = System.currentTimeMillis();
            downPoint.set(motionevent.getX(), motionevent.getY());
            view.postDelayed(longPressRunnable, longPressDelay);
        } else
        if(motionevent.getAction() == MotionEvent.ACTION_UP)
        {
            // ACTION_UP: a release before the delay cancels it; later, it has already run.
            if(System.currentTimeMillis() - downTime < longPressDelay)
            {
                view.removeCallbacks(longPressRunnable);
            }
        } else
        // ACTION_CANCEL: the gesture was taken away, so the pending action is dropped.
        if(motionevent.getAction() == MotionEvent.ACTION_CANCEL || !isWithinBounds(motionevent.getX(), motionevent.getY(), touchSlop))
        {
            view.removeCallbacks(longPressRunnable);
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }

    /**
     * Coordinates are relative to the view; e.g. width 100, slop 8 allows x in [-8, 108).
     */
    public boolean isWithinBounds(float f, float f1, float f2)
    {
        return f >= -f2 && f1 >= -f2 && f < f2 + (float)(view.getRight() - view.getLeft()) && f1 < f2 + (float)(view.getBottom() - view.getTop());
    }

    public long downTime;
    public long longPressDelay;
    public PointF downPoint;
    public Runnable longPressRunnable;
    public long touchSlop;
    final PostViewHolder detailView;
    final View view;
}
