package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll offsets and touch scroll state to one callbacks object.
 */
public class ObservableScrollView extends ScrollView {

    private ObservableScrollViewCallbacks callbacks;
    private boolean flinging;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangeListener(ObservableScrollViewCallbacks listener) {
        callbacks = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            callbacks.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * A lifted finger reports idle only when no fling starts: super, which runs first, calls fling
     * for a flick.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running fling.
                flinging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                callbacks.onScrollStateChanged(this, 1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flinging) {
                    callbacks.onScrollStateChanged(this, 0);
                }
                break;
            default:
                break;
            }
        }
        return handled;
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        flinging = true;
        if (callbacks != null) {
            callbacks.onScrollStateChanged(this, 2);
        }
    }

    /**
     * A fling has ended once a frame no longer moves the content; that frame reports idle.
     */
    @Override
    public void computeScroll() {
        int y = getScrollY();
        super.computeScroll();
        if (flinging && getScrollY() == y) {
            flinging = false;
            if (callbacks != null) {
                callbacks.onScrollStateChanged(this, 0);
            }
        }
    }
}
