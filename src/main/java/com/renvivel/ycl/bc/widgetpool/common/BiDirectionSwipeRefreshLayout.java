package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that refreshes on a pull down at the top of its target and asks for the
 * next page on a pull up at the bottom of it. The target is the scrolling view inside, which need
 * not be the direct child.
 */
public class BiDirectionSwipeRefreshLayout extends SwipeRefreshLayout {

    private View target;
    private CompletionCallback loadNextListener;
    private final int touchSlop;
    private float downY;
    private boolean loadNextSent;

    public BiDirectionSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public BiDirectionSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                View v = target != null ? target : child;
                return v != null && v.canScrollVertically(-1);
            }
        });
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public void setOnLoadNextListener(CompletionCallback listener) {
        loadNextListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            loadNextSent = false;
            break;
        case MotionEvent.ACTION_MOVE:
            // A pull up past the slop while the target can't scroll further down asks once per
            // gesture for the next page.
            if (!loadNextSent && loadNextListener != null && target != null && isEnabled()
                    && downY - ev.getY() > touchSlop && !target.canScrollVertically(1)) {
                loadNextSent = true;
                loadNextListener.onComplete();
            }
            break;
        default:
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
