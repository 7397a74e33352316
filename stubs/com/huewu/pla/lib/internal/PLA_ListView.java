/*
 * Stand-in for the multi-column list library com.huewu.pla (PLA_ListView): header rows, the
 * adapter's rows laid out into columns (each row into the shortest column), then footer rows.
 * Positions count the headers first, as in the original.
 */
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class PLA_ListView extends PLA_AbsListView {

    private final ArrayList<View> mHeaderViews = new ArrayList<View>();
    private final ArrayList<View> mFooterViews = new ArrayList<View>();
    private ListAdapter mAdapter;
    private boolean mDataChanged;
    private int[] mTops = new int[0];
    private int[] mLefts = new int[0];
    protected int mColumnCount = 1;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public PLA_ListView(Context context) {
        super(context);
    }

    public PLA_ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLA_ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View v) {
        addHeaderView(v, null, true);
    }

    /**
     * The data and isSelectable arguments are dropped here, unlike the library, which, like
     * Android's ListView, keeps each header with its data and whether it can be selected.
     */
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        mHeaderViews.add(v);
        mDataChanged = true;
        requestLayout();
    }

    public void addFooterView(View v) {
        addFooterView(v, null, true);
    }

    /**
     * As with headers, this stub ignores data and isSelectable for footers.
     */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        mFooterViews.add(v);
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mDataChanged = true;
        requestLayout();
    }

    @Override
    protected long getItemIdAt(int position) {
        int index = position - mHeaderViews.size();
        return mAdapter != null && index >= 0 && index < mAdapter.getCount() ? mAdapter.getItemId(index) : -1;
    }

    private void rebuildRows() {
        mDataChanged = false;
        removeAllViewsInLayout();
        for (View v : mHeaderViews) {
            addRow(v);
        }
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; ++i) {
            // Each adapter row is built anew with no convertView, and every row stays a child,
            // unlike the library, which creates and lays out only the rows in view and recycles
            // the rest.
            addRow(mAdapter.getView(i, null, this));
        }
        for (View v : mFooterViews) {
            addRow(v);
        }
    }

    private void addRow(View v) {
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeViewInLayout(v);
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (!(lp instanceof LayoutParams)) {
            lp = new LayoutParams(lp);
        }
        addViewInLayout(v, -1, lp, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            rebuildRows();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int columnWidth = inner / Math.max(1, mColumnCount);
        int headers = mHeaderViews.size();
        int items = getChildCount() - headers - mFooterViews.size();
        int n = getChildCount();
        mTops = new int[n];
        mLefts = new int[n];
        int y = getPaddingTop();
        int[] columns = new int[Math.max(1, mColumnCount)];
        for (int i = 0; i < n; ++i) {
            View child = getChildAt(i);
            boolean full = i < headers || i >= headers + items;
            int w = full ? inner : columnWidth;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int hSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hSpec);
            int h = child.getVisibility() == GONE ? 0 : child.getMeasuredHeight();
            if (full) {
                if (i == headers + items && items > 0) {
                    y = max(columns);
                }
                mTops[i] = y;
                mLefts[i] = getPaddingLeft();
                y += h;
                for (int c = 0; c < columns.length; ++c) {
                    columns[c] = y;
                }
            } else {
                int c = shortest(columns);
                mTops[i] = columns[c];
                mLefts[i] = getPaddingLeft() + c * columnWidth;
                columns[c] += h;
            }
        }
        mContentHeight = Math.max(y, max(columns)) + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = mContentHeight;
        }
        setMeasuredDimension(width, height);
    }

    private static int shortest(int[] columns) {
        int best = 0;
        for (int c = 1; c < columns.length; ++c) {
            if (columns[c] < columns[best]) {
                best = c;
            }
        }
        return best;
    }

    private static int max(int[] columns) {
        int m = 0;
        for (int v : columns) {
            m = Math.max(m, v);
        }
        return m;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mContentScroll = Math.max(0, Math.min(mContentScroll, Math.max(0, mContentHeight - (b - t))));
        for (int i = 0; i < getChildCount() && i < mTops.length; ++i) {
            View child = getChildAt(i);
            int top = mTops[i] - mContentScroll;
            child.layout(mLefts[i], top, mLefts[i] + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        invokeOnItemScrollListener();
    }
}
