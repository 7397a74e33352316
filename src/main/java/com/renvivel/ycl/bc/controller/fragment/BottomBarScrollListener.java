/*
 * Drives a BottomBarFragment from scrolling of a platform AbsListView, in the same way as the PLA
 * variant. Events are forwarded to every entry in pendingScrollTargets, a non-idle state records
 * the first visible item and its child's Y, and later scrolls turn that child's movement into
 * deltas for handleVerticalScrollChange. Lists registered in scrollAnchors also get bar visibility
 * updates. Unlike the PLA listener, barLocked is not touched and the header test allows one extra
 * row.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

class BottomBarScrollListener implements AbsListView.OnScrollListener {
    final BottomBarFragment fragment;
    private boolean isScrolling;
    private int lastFirstVisibleItem;
    private float lastChildY;

    BottomBarScrollListener(BottomBarFragment inst) {
        fragment = inst;
        isScrolling = false;
        lastFirstVisibleItem = -1;
        lastChildY = -1;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (AbstractScrollListener scrollListener : fragment.pendingScrollTargets) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (isScrolling && visibleItemCount > 0) {
            float childY = view.getChildAt(0).getY();
            // No tracking while the first child's top is at or below the list top.
            if (childY >= 0) {
                return;
            }

            // A change of first item only resets the baseline. Example: lastChildY -10, childY -45
            // passes -35 to the fragment.
            if (lastFirstVisibleItem == firstVisibleItem) {
                float diffY = childY - lastChildY;
                fragment.handleVerticalScrollChange(diffY);
            }

            if (fragment.scrollAnchors.containsKey(view)) {
                View scrollAnchorView = fragment.scrollAnchors.get(view);
                boolean pastHeader = false;
                // The anchored view must be a ListView or the cast throws. With one header,
                // indices 0 and 1 keep the bar in header mode and index 2 is the first counted as
                // past it.
                if (firstVisibleItem < ((ListView) view).getHeaderViewsCount() + 1) {
                    fragment.scrolledDown = false;
                } else {
                    pastHeader = true;
                }
                fragment.setBarVisible(scrollAnchorView, pastHeader);
            }

            lastFirstVisibleItem = firstVisibleItem;
            lastChildY = childY;

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbstractScrollListener scrollListener : fragment.pendingScrollTargets) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }

        switch (scrollState) {
        // 0 is the platform idle state: tracking stops and the fragment is told the scroll
        // settled.
        case 0:
            isScrolling = false;
            fragment.scrollSettled(false);
            return;
        default:
            // Any other state starts tracking from the current first child, or 0 when no child
            // exists.
            if (view != null) {
                isScrolling = true;
                lastFirstVisibleItem = view.getFirstVisiblePosition();
                View v = view.getChildAt(0);
                lastChildY = v != null ? v.getY() : 0;
            }
        }
    }
}
