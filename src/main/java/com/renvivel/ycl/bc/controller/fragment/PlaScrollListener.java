/*
 * Drives the to-top button for multi-column lists. While a scroll is in progress and rows are
 * visible, a first visible item other than 0 fades the button in, unless a scroll-to-top is
 * running. Item 0 hides the button and ends that scroll-to-top state, so later fades work again.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.renvivel.ycl.bc.widgetpool.common.ColumnScrollListener;

class PlaScrollListener implements ColumnScrollListener {
    private boolean scrolling;
    final BaseListFragment owner;

    PlaScrollListener(BaseListFragment owner) {
        this.owner = owner;
        scrolling = false;
    }

    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrolling && (visibleItemCount > 0) && owner.toTopButton != null) {
            boolean thresholdMet = firstVisibleItem != 0;

            // Settles scrolling flag.
            if (!thresholdMet)
                owner.scrolling = false;

            owner.showWithFade(owner.toTopButton, thresholdMet);
        }
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        scrolling = scrollState != PLA_AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }
}
