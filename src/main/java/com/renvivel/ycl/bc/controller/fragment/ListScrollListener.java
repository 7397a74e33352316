package com.renvivel.ycl.bc.controller.fragment;

import android.widget.AbsListView;

/**
 * Shows or hides the owner's to-top button while a ListView scrolls.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    private boolean scrolling;

    final BaseListFragment owner;

    ListScrollListener(BaseListFragment owner) {
        this.owner = owner;
        scrolling = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Acts only while a scroll is in progress (state not idle) and rows are on screen. Reaching
        // position 0 also ends the owner's scroll-to-top state.
        if (scrolling && (visibleItemCount > 0) && owner.toTopButton != null) {
            boolean thresholdMet = firstVisibleItem != 0;

            // Settles scrolling flag.
            if (!thresholdMet)
                owner.scrolling = false;

            owner.showWithFade(owner.toTopButton, thresholdMet);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }
}
