/*
 * Hosts a MultiColumnListView inside a RelativeLayout and adds "quick return" overlay views above
 * it, each paired with an empty header placeholder in the list that copies its height. onScroll
 * measures how far the first visible child moved since the last callback. It feeds that distance
 * into a QuickReturnState machine, where translateOut hides overlays one at a time in position-key
 * order and translateIn shows them in order-key order. It then clamps every overlay so it never
 * sits above its own placeholder while that placeholder is on screen. Scroll bar metrics come from
 * the inner list by reflection, and saved state nests this layout's state inside the list's
 * Bundle.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CLMultiColumnListView extends RelativeLayout implements PLA_AbsListView.OnScrollListener {

    /**
     * Bundle key under which this layout's own saved state is nested inside the inner list's state
     * Bundle.
     */
    private static final String stateKey = "State_" + CLMultiColumnListView.class.getSimpleName();
    private final MultiColumnListView listView;
    private ColumnScrollListener scrollListener;
    private static final int[] debugColors = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00, 0xFF00FFFF, 0xFFFF00FF};

    public CLMultiColumnListView(Context context) {
        super(context);
        listView = new MultiColumnListView(context);
        init();
    }

    public CLMultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new MultiColumnListView(context, attrs);
        init();
    }

    public CLMultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        listView = new MultiColumnListView(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The list is added first, so it is child 0; quick-return views inflated later follow it,
        // which getChildDrawingOrder depends on.
        addView(listView, new PLA_AbsListView.LayoutParams(PLA_AbsListView.LayoutParams.MATCH_PARENT, PLA_AbsListView.LayoutParams.MATCH_PARENT));
        // This layout takes the list's scroll callbacks itself and forwards them to the listener
        // set through setOnScrollListener.
        listView.setOnScrollListener(this);

        // The three scroll metric methods are protected on the list, so they are found by
        // reflection; a null result makes the matching compute method fall back to this layout's
        // own value.
        final Class clazz = listView.getClass();
        offsetMethod = findDeclaredMethod("computeVerticalScrollOffset", clazz);
        rangeMethod = findDeclaredMethod("computeVerticalScrollRange", clazz);
        extentMethod = findDeclaredMethod("computeVerticalScrollExtent", clazz);

        // Needed for getChildDrawingOrder to be consulted at all.
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * getDeclaredMethod only sees a class's own methods, so the loop climbs superclasses until a
     * match is found, returning null once it passes Object; setAccessible allows calling the
     * protected method.
     */
    private Method findDeclaredMethod(String methodName, Class<?> clazz) {
        Method m;
        while (clazz != null) {
            try {
                m = clazz.getDeclaredMethod(methodName);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Relies on the list saving its state as a Bundle; this layout's state rides along in it
        // under stateKey.
        final Bundle bundle = (Bundle) listView.onSaveInstanceState();
        bundle.putParcelable(stateKey, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        final Bundle bundle = (Bundle) state;
        // Restoring reverses the save: the nested entry is taken out and removed, so the list is
        // handed only its own entries; the Bundle passed in is changed.
        super.onRestoreInstanceState(bundle.getParcelable(stateKey));
        bundle.remove(stateKey);
        listView.onRestoreInstanceState(state);
    }

    public void setOnScrollListener(ColumnScrollListener l) {
        this.scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Y of the tracked first visible child at the previous onScroll; the next call's dy is
     * measured from it.
     */
    private float lastChildY;
    /**
     * Starts with all overlays fully shown.
     */
    private QuickReturnState quickReturnState = QuickReturnState.FullIn;
    /**
     * Index into positionViews while Out and into orderedViews while In.
     */
    private int quickReturnIndex = 0;
    /**
     * -1 means no child is tracked, so the next scroll only sets a baseline.
     */
    private int lastFirstVisible = -1;
    private View firstChildView = null;
    /**
     * Maps each overlay to its placeholder header in the list.
     */
    private Map<View, View> placeholderViews = new TreeMap<View, View>(new ViewHashComparator(this));
    /**
     * Insertion order is the stacking order: the "above" view of an overlay is the previous entry
     * here.
     */
    private List<View> quickReturnViews = new ArrayList<View>();
    /**
     * TreeMaps keep keys ascending; orderedViews and positionViews are sorted snapshots of their
     * values and stay null until the first addQuickReturnView.
     */
    private Map<Integer, View> viewsByOrder = new TreeMap<Integer, View>();
    private Map<Integer, View> viewsByPosition = new TreeMap<Integer, View>();
    private List<View> orderedViews;
    private List<View> positionViews;

    @Override
    public void onScroll(PLA_AbsListView view,
                         int firstVisibleItem,
                         int visibleItemCount,
                         int totalItemCount) {
        // dy stays 0 when nothing is visible or the first visible item changed, since two
        // different children's positions cannot be compared.
        float dy = 0;

        if (visibleItemCount <= 0) {
            lastFirstVisible = -1;
            firstChildView = null;
            lastChildY = 0;
        } else if (firstVisibleItem != lastFirstVisible) {
            lastFirstVisible = firstVisibleItem;
            firstChildView = listView.getChildAt(0);
            lastChildY = firstChildView.getY();
        } else {
            // Same first child as before, so its move is the scroll distance; e.g. Y going from
            // -20 to -35 gives dy = -15 (content moving up).
            final float lastY = lastChildY;
            lastChildY = firstChildView.getY();
            dy = (lastChildY - lastY);

            // The first upward move while fully shown starts hiding from index 0, and the first
            // downward move while fully hidden starts showing from index 0.
            if (quickReturnState == QuickReturnState.FullIn && dy < 0) {
                quickReturnState = QuickReturnState.Out;
                quickReturnIndex = 0;
            } else if (quickReturnState == QuickReturnState.FullOut && dy > 0) {
                quickReturnState = QuickReturnState.In;
                quickReturnIndex = 0;
            }
        }

        if (quickReturnState == QuickReturnState.In && dy != 0) {
            translateIn(dy);
        }
        else if (quickReturnState == QuickReturnState.Out && dy != 0) {
            translateOut(dy);
        }
        // When fully hidden, each overlay parks at minus its height, just above the top edge,
        // unless its placeholder is an attached child of the list; then it sits no higher than
        // that placeholder.
        if (quickReturnState == QuickReturnState.FullOut) {
            for (final View quickView : orderedViews) {
                float ty = -quickView.getHeight();
                View v = placeholderViews.get(quickView);
                for (int i = 0; i < listView.getChildCount(); ++i) {
                    if (listView.getChildAt(i) == v) {
                        ty = Math.max(v.getY(), ty);
                        break;
                    }
                }
                quickView.setTranslationY(ty);
            }
        } else {
            // Each overlay is kept no lower than the bottom of the one before it and pulled down
            // to its placeholder when that is on screen; e.g. first view height 50 at 0 gives tEnd
            // 50, a second view at 80 becomes 50, or 120 if its placeholder shows at y=120.
            float tEnd = 0;
            for (final View quickView : quickReturnViews) {
                float ty = Math.min(tEnd, quickView.getTranslationY());
                View v = placeholderViews.get(quickView);
                for (int i = 0; i < listView.getChildCount(); ++i) {
                    if (listView.getChildAt(i) == v) {
                        ty = Math.max(v.getY(), ty);
                        break;
                    }
                }
                quickView.setTranslationY(ty);
                tEnd = quickView.getTranslationY() + quickView.getHeight();
            }
        }

        // The outside listener is called only after the overlays are placed.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Slides the overlay at positionViews[quickReturnIndex] by dy against toTop, the bottom edge
     * of the overlay stacked above it, or 0 for the first one.
     */
    private void translateOut(float dy) {
        if (positionViews == null) {
            return;
        }
        final View toHide = positionViews.get(quickReturnIndex);
        View aboveView;
        {   // 1. find the above view
            // The above view is found in stacking order, not in positionViews order.
            int aboveIdx = quickReturnViews.indexOf(toHide) - 1;
            aboveView = aboveIdx < 0 ? null : quickReturnViews.get(aboveIdx);
        }
        float toTop = aboveView == null ? 0 : (aboveView.getHeight() + aboveView.getTranslationY());
        float toBottom = toHide.getHeight() + toHide.getTranslationY();
        float ty = toHide.getTranslationY();
        ty += dy;
        toBottom += dy;

        final String info = "[" + toHide.getTag() + "] aboveBottom{" + toTop + "}; newBottom{" + toBottom + "}; translationY{" + ty + "}; diffY{" + dy + "}";
        // Scrolling back down while hiding: once the view would pass toTop, the index steps back
        // and the adjusted distance goes to the previous view; below index 0 all are shown again.
        if (dy > 0) {
            if (ty < toTop) {
                // not yet back in place
            } else {
                final float ddy = ty - toTop;
                dy -= ddy;
                ty -= dy;
                --quickReturnIndex;

                if (quickReturnIndex >= 0) { // have next
                    translateOut(dy);
                } else {
                    quickReturnState = QuickReturnState.FullIn;
                }
            }
        } else if (dy < 0) { // hiding
            // Example: height 40 at translation 0 with nothing above and dy = -15 gives ty = -15
            // and toBottom 25, so the view just moves up 15; only when toBottom reaches the edge
            // does the next view take over.
            final float above = Math.max(0, toTop);
            if (toBottom <= above) { // viewFrame is above actual top, it's about to be out
                ++quickReturnIndex; // try hiding next one
                if (quickReturnIndex < positionViews.size()) { // have next one to hide
                    float ddy = above - toBottom;
                    dy -= ddy;
                    translateOut(dy);
                } else { // no more

                    // When the last view is tucked away, the state becomes fully hidden and this
                    // view is forced to exactly minus its height.
                    quickReturnState = QuickReturnState.FullOut;
                    ty = -toHide.getHeight(); // ensure full out

                }
            }
            // following views are push upward
            int idx = quickReturnViews.indexOf(toHide) + 1;
            // Views stacked below the moved one shift by the same dy so the stack stays
            // contiguous.
            for (int i = idx; i < quickReturnViews.size(); ++i) {
                View next = quickReturnViews.get(i);
                float nty = next.getTranslationY();
                next.setTranslationY(nty + dy);
            }
        }
        toHide.setTranslationY(ty);
    }

    /**
     * Mirror of translateOut for showing: moves orderedViews[quickReturnIndex] by dy against the
     * bottom edge of the overlay above it.
     */
    private void translateIn(float dy) {

        final View toShow = orderedViews.get(quickReturnIndex);
        View aboveView;
        {   // 1. find the above view
            int aboveIdx = quickReturnViews.indexOf(toShow) - 1;
            aboveView = aboveIdx < 0 ? null : quickReturnViews.get(aboveIdx);
        }
        float toTop = aboveView == null ? 0 : (aboveView.getHeight() + aboveView.getTranslationY());
        float toBottom = toShow.getHeight() + toShow.getTranslationY();
        float ty = toShow.getTranslationY();
        ty += dy;
        toBottom += dy;
        String info = "[" + toShow.getTag() + "] aboveBottom{" + toTop + "}; newBottom{" + toBottom + "}; translationY{" + ty + "}; diffY{" + dy + "}";
        if (dy > 0) // in
        {

            // Example: height 40 at -40 with nothing above and dy = +15 gives ty = -25, still
            // below toTop 0, so this view keeps showing; once it reaches toTop the next one in
            // order continues, and after the last the state is FullIn with ty snapped to toTop.
            if (ty >= toTop) // ended showing this one
            {
                ++quickReturnIndex;
                if (quickReturnIndex < positionViews.size()) {
                    float ddy = ty - toTop;
                    dy -= ddy;

                    translateIn(dy);

                } else { // no more
                    quickReturnState = QuickReturnState.FullIn;
                    ty = toTop;
                }
            }

            // following views move along

            int idx = quickReturnViews.indexOf(toShow) + 1;
            for (int i = idx; i < quickReturnViews.size(); ++i) {
                View next = quickReturnViews.get(i);
                float nty = next.getTranslationY();
                next.setTranslationY(nty + dy);
            }
        } else if (dy < 0) { // hiding
            // Reversing while showing: once this view's bottom reaches the edge above it, hiding
            // resumes with the previous view.
            if (toBottom <= toTop) { // viewFrame is above actual top, it's about to be out
                float ddy = toBottom - toTop;
                dy -= ddy;
                ty -= dy;
                --quickReturnIndex; // continue with the previous one
                if (quickReturnIndex >= 0) { // have next
                    // Showing walks orderedViews but hiding walks positionViews, so the index is
                    // converted before switching to Out.
                    quickReturnIndex = positionViews.indexOf(orderedViews.get(quickReturnIndex));
                    quickReturnState = QuickReturnState.Out;
                    translateOut(dy);
                } else {
                    quickReturnState = QuickReturnState.FullOut;
                }
            }

            // following views are push upward

            int idx = quickReturnViews.indexOf(toShow) + 1;
            for (int i = idx; i < quickReturnViews.size(); ++i) {
                View next = quickReturnViews.get(i);
                float nty = next.getTranslationY();
                next.setTranslationY(nty + dy);
            }
        }
        toShow.setTranslationY(ty);
    }

    public MultiColumnListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return listView.getAdapter();
    }

    public void setColumnCount(int cols) {
        // The column change is handled entirely by the list.
        listView.changeColumn(cols);
    }

    public void setOnItemClickListener(final ColumnItemClickListener itemClickListener) {
        listView.setOnItemClickListener(itemClickListener);
    }

    public void setOnItemLongClickListener(final ColumnItemLongClickListener itemLongClickListener) {
        listView.setOnItemLongClickListener(itemLongClickListener);
    }

    public void addHeaderViewWithData(View v, Object data, boolean isSelectable) {
        // The PLA list needs its own LayoutParams type, so the view's current params are rewrapped
        // before adding.
        v.setLayoutParams(new PLA_AbsListView.LayoutParams(v.getLayoutParams()));
        listView.addHeaderView(v, data, isSelectable);
    }

    public  void addHeaderView(View v){
        v.setLayoutParams(new PLA_AbsListView.LayoutParams(v.getLayoutParams()));
        listView.addHeaderView(v);
    }

    public void addFooterViewWithData(View v, Object data, boolean isSelectable) {
        v.setLayoutParams(new PLA_AbsListView.LayoutParams(v.getLayoutParams()));
        listView.addFooterView(v, data, isSelectable);
    }

    public int getFirstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    /**
     * Scrolls to the first item for View.FOCUS_UP, to the last one otherwise.
     */
    public void scrollToEdge(int direction) {
        ListAdapter adapter = listView.getAdapter();
        // A null adapter also selects 0; an empty adapter gives count - 1 = -1.
        listView.setSelection(direction == View.FOCUS_UP || adapter == null ? 0 : adapter.getCount() - 1);
    }

    public void smoothScrollToPosition(int position) {
        listView.smoothScrollToPosition(position);
    }

    public void smoothScrollToOffset(int position, int offset) {
        // offset is the distance from the top passed to smoothScrollToPositionFromTop.
        listView.smoothScrollToPositionFromTop(position, offset);
    }

    public boolean fullScroll(int direction) {
        return listView.fullScroll(direction);
    }

    public int getHeaderViewsCount() {
        return listView.getHeaderViewsCount();
    }

    /// {{ impl the same with listview
    private Method offsetMethod;

    @Override
    protected int computeVerticalScrollOffset() {
        int ret;
        try {
            // Mirrors the list's scroll metrics so this layout's scroll bar matches the content;
            // any failure, including a null Method, falls back to RelativeLayout's own value.
            ret = (Integer) offsetMethod.invoke(listView);
        } catch (Exception ex) {
            ret = super.computeVerticalScrollOffset();
        }
        return ret;
    }

    private Method rangeMethod;

    @Override
    protected int computeVerticalScrollRange() {
        int ret;
        try {
            // Same reflection and fallback as the offset.
            ret = (Integer) rangeMethod.invoke(listView);
        } catch (Exception ex) {
            ret = super.computeVerticalScrollRange();
        }
        return ret;
    }

    private Method extentMethod;

    @Override
    protected int computeVerticalScrollExtent() {
        int ret;
        try {
            // Same reflection and fallback as the offset.
            ret = (Integer) extentMethod.invoke(listView);
        } catch (Exception ex) {
            ret = super.computeVerticalScrollExtent();
        }
        return ret;
    }
    /// }}

    public View addQuickReturnView(int resId, Object data, int order, int position) {
        // Both keys must be unused; the check runs before anything is inflated or stored.
        if (viewsByOrder.containsKey(order) || viewsByPosition.containsKey(position)) {
            throw new IllegalArgumentException("The given order (" + order + ", " + position + ") is duplicated with other Quick Return header.");
        }
        // Inflating with this as root attaches the result as the last child, which the next line
        // picks up.
        inflate(getContext(), resId, this);
        View v = getChildAt(getChildCount() - 1);
        v.setTag(data);

        quickReturnViews.add(v);
        viewsByOrder.put(order, v);
        // Both sorted snapshots are rebuilt on every add, so they always hold every overlay.
        orderedViews = new ArrayList<View>(viewsByOrder.values());
        viewsByPosition.put(position, v);
        positionViews = new ArrayList<View>(viewsByPosition.values());

        // An empty header in the list reserves room under each overlay so list content starts
        // below it.
        View placeholder = new View(getContext());
        placeholder.setLayoutParams(new PLA_AbsListView.LayoutParams(PLA_AbsListView.LayoutParams.MATCH_PARENT, PLA_AbsListView.LayoutParams.WRAP_CONTENT));
        addHeaderView(placeholder);
        placeholderViews.put(v, placeholder);

        v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The placeholder is updated only when the size changes, since setLayoutParams
                // requests a new layout.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    PLA_AbsListView.LayoutParams lp = (PLA_AbsListView.LayoutParams) placeholder.getLayoutParams();
                    lp.height = bottom - top;
                    placeholder.setLayoutParams(lp);
                }
            }
        });
        return v;
    }

    /**
     * With two overlays and childCount 3, i=1 draws child 2 and i=2 draws child 1, so the earliest
     * added overlay ends up on top.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // the list view (child 0) is drawn first, the quick return views after it in reverse order
        return (i == 0 ? 0 : quickReturnViews.size() + 1 - i);
    }
}
