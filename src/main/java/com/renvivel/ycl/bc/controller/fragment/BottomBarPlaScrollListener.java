/*
 * Drives a BottomBarFragment from scrolling of a PLA multi-column list. Each state change and
 * scroll is first forwarded to every listener in the fragment's pendingScrollTargets, then used
 * here. A non-idle state records the first visible item and its child's Y as a baseline; later
 * onScroll calls turn the movement of that child into a vertical delta for
 * handleVerticalScrollChange and update bar visibility for lists registered in scrollAnchors.
 * Returning to idle stops tracking and tells the fragment the scroll has settled.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.renvivel.ycl.bc.widgetpool.common.MultiColumnScrollListener;

class BottomBarPlaScrollListener implements MultiColumnScrollListener {
    final BottomBarFragment fragment;

    BottomBarPlaScrollListener(BottomBarFragment inst) {
        fragment = inst;
        isScrolling = false;
        lastFirstVisibleItem = -1;
        lastChildY = -1;
    }

    /**
     * True between a non-idle state change and the next idle one; onScroll ignores movement while
     * false.
     */
    public boolean isScrolling;
    /**
     * Baselines start at -1 and are only meaningful after the first non-idle state change sets
     * them.
     */
    private int lastFirstVisibleItem;
    private float lastChildY;

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        // Set on every state change, idle included, and not cleared in this class.
        fragment.barLocked = true;

        for (AbstractScrollListener scrollListener : fragment.pendingScrollTargets) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }

        switch (scrollState) {
        case PLA_AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            isScrolling = false;
            fragment.scrollSettled(false);
            return;
        default:
            // A null view keeps isScrolling unchanged, so tracking does not start.
            if (view != null) {
                isScrolling = true;
                lastFirstVisibleItem = view.getFirstVisiblePosition();
                View v = view.getChildAt(0);
                lastChildY = v != null ? v.getY() : 0;
            }
        }

    }

    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (AbstractScrollListener scrollListener : fragment.pendingScrollTargets) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // visibleItemCount > 0 guarantees getChildAt(0) is non-null for the next line.
        if (isScrolling && visibleItemCount > 0) {
            float childY = view.getChildAt(0).getY();
            // While the first child's top is at or below the list top nothing is reported and the
            // baseline is not moved.
            if (childY >= 0) {
                return;
            }

            // Deltas are only taken while the same item stays first; when it changes, this call
            // just resets the baseline. Example: lastChildY -20 and childY -50 give -30, meaning
            // the content moved up by 30 pixels.
            if (lastFirstVisibleItem == firstVisibleItem) {
                float diffY = childY - lastChildY;
                fragment.handleVerticalScrollChange(diffY);
            }

            if (fragment.scrollAnchors.containsKey(view)) {
                View scrollAnchorView = fragment.scrollAnchors.get(view);
                boolean pastHeader = false;
                // An index below the header count means a header row is still first on screen.
                // Example with one header: index 0 resets scrolledDown, index 1 counts as past the
                // header.
                if (firstVisibleItem < view.getHeaderViewsCount()) {
                    fragment.scrolledDown = false;
                } else {
                    pastHeader = true;
                }
                fragment.setBarVisible(scrollAnchorView, pastHeader);
            }

            // Updated only on calls that got past the early return above.
            lastFirstVisibleItem = firstVisibleItem;
            lastChildY = childY;
        }
    }
}
