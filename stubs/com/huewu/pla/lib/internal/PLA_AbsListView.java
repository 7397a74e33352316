/*
 * Stand-in for the multi-column list library com.huewu.pla (PLA_AbsListView): a vertically
 * scrolling adapter view that keeps every row attached (no recycling) and moves the rows by
 * offsetting them, so a row's getY() follows the scroll as in the original. Drag, fling, taps and
 * long presses; scroll callbacks with the AbsListView state codes.
 */
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.OverScroller;

public abstract class PLA_AbsListView extends PLA_AdapterView<ListAdapter> {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(PLA_AbsListView view, int scrollState);

        void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source == null ? new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT) : source);
        }
    }

    private static final String KEY_SUPER = "pla_super";
    private static final String KEY_SCROLL = "pla_scroll";

    private OnScrollListener mOnScrollListener;
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private VelocityTracker mVelocity;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private Runnable mPendingLongPress;
    /** How far the content is scrolled; rows are laid out at their content top minus this. */
    protected int mContentScroll;
    protected int mContentHeight;

    public PLA_AbsListView(Context context) {
        this(context, null);
    }

    public PLA_AbsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLA_AbsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
        setVerticalScrollBarEnabled(true);
        setWillNotDraw(false);
    }

    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
        invokeOnItemScrollListener();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    private int maxScroll() {
        return Math.max(0, mContentHeight - getHeight());
    }

    /** Scrolls the content to y (clamped), moving the attached rows, and reports the scroll. */
    protected void scrollContentTo(int y) {
        y = Math.max(0, Math.min(y, maxScroll()));
        int delta = y - mContentScroll;
        if (delta == 0) {
            return;
        }
        mContentScroll = y;
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).offsetTopAndBottom(-delta);
        }
        awakenScrollBars();
        invalidate();
        invokeOnItemScrollListener();
    }

    protected void invokeOnItemScrollListener() {
        int first = -1;
        int visible = 0;
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child.getBottom() > 0 && child.getTop() < getHeight()) {
                if (first < 0) {
                    first = i;
                }
                ++visible;
            }
        }
        mFirstPosition = Math.max(first, 0);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(this, mFirstPosition, visible, getChildCount());
        }
    }

    private void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mDownY = mLastY = ev.getY();
            mDragging = !mScroller.isFinished();
            mScroller.forceFinished(true);
            break;
        case MotionEvent.ACTION_MOVE:
            if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                mDragging = true;
                mLastY = ev.getY();
                setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }
            break;
        default:
            break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(ev);
        final float y = ev.getY();
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mDownY = mLastY = y;
            mScroller.forceFinished(true);
            final View pressed = childAt(ev.getX(), y);
            if (pressed != null) {
                mPendingLongPress = new Runnable() {
                    @Override
                    public void run() {
                        mPendingLongPress = null;
                        int pos = indexOfChild(pressed);
                        if (pos >= 0) {
                            performItemLongClick(pressed, pos, getItemIdAt(pos));
                        }
                    }
                };
                postDelayed(mPendingLongPress, ViewConfiguration.getLongPressTimeout());
            }
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                mDragging = true;
                mLastY = y;
                cancelLongPress();
                setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }
            if (mDragging) {
                scrollContentTo(mContentScroll + (int) (mLastY - y));
                mLastY = y;
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (mDragging) {
                mVelocity.computeCurrentVelocity(1000, mMaxFling);
                int v = (int) mVelocity.getYVelocity();
                if (Math.abs(v) > mMinFling) {
                    mScroller.fling(0, mContentScroll, 0, -v, 0, 0, 0, maxScroll());
                    setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                    postInvalidateOnAnimation();
                } else {
                    setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                }
            } else if (mPendingLongPress != null) {
                cancelLongPress();
                View clicked = childAt(ev.getX(), y);
                if (clicked != null) {
                    int pos = indexOfChild(clicked);
                    performItemClick(clicked, pos, getItemIdAt(pos));
                }
            }
            endTouch();
            return true;
        case MotionEvent.ACTION_CANCEL:
            cancelLongPress();
            if (mDragging) {
                setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
            }
            endTouch();
            return true;
        default:
            return true;
        }
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        if (mPendingLongPress != null) {
            removeCallbacks(mPendingLongPress);
            mPendingLongPress = null;
        }
    }

    private void endTouch() {
        mDragging = false;
        if (mVelocity != null) {
            mVelocity.recycle();
            mVelocity = null;
        }
    }

    private View childAt(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; --i) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /** Rows above the adapter's rows; none here, PLA_ListView counts its headers. */
    public int getHeaderViewsCount() {
        return 0;
    }

    /**
     * The id reported for a click or long press is the row's index here, not the adapter's
     * getItemId for that position as in AbsListView.
     */
    protected long getItemIdAt(int position) {
        return position;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollContentTo(mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (mScrollState == OnScrollListener.SCROLL_STATE_FLING) {
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
    }

    /** Scrolls so that the row at position shows offset pixels below the top. */
    public void smoothScrollToPositionFromTop(int position, int offset) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View child = getChildAt(position);
        scrollContentTo(child.getTop() + mContentScroll - offset);
    }

    public void smoothScrollToPosition(int position) {
        smoothScrollToPositionFromTop(position, 0);
    }

    public void setSelection(int position) {
        smoothScrollToPositionFromTop(position, 0);
    }

    /**
     * This always reports true, and any direction other than FOCUS_UP scrolls to the end, whereas
     * ListView's fullScroll reports whether it moved and acts only on FOCUS_UP and FOCUS_DOWN.
     */
    public boolean fullScroll(int direction) {
        mScroller.forceFinished(true);
        scrollContentTo(direction == FOCUS_UP ? 0 : maxScroll());
        return true;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return mContentScroll;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(mContentHeight, getHeight());
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER, super.onSaveInstanceState());
        bundle.putInt(KEY_SCROLL, mContentScroll);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER));
        mContentScroll = bundle.getInt(KEY_SCROLL);
        requestLayout();
    }
}
