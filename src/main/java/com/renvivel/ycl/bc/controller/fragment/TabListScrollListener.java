/*
 * Drives the scroll-to-top view for a ListView. While the list is in a non-idle scroll state,
 * onScroll asks fadeView to show owner.scrollTopView when the first visible item is past 0, and
 * hides it at 0. Reaching 0 also clears owner.autoScrolling, ending the hide that scrollToTop
 * imposes.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.widget.AbsListView;

/**
 * ListView counterpart of TabPlaScrollListener, with the same show and hide rules for scrollTopView.
 */
class TabListScrollListener implements AbsListView.OnScrollListener {
    final BaseTabListFragment owner;
    private boolean scrolling;

    TabListScrollListener(BaseTabListFragment owner) {
        this.owner = owner;
        scrolling = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean scrollPositionVisibility = false;
        // Ignores calls while the state is idle, so only scroll-driven changes toggle the view.
        if (!scrolling) {
            return;
        }
        if (visibleItemCount > 0) {
            if (null != owner.scrollTopView) {
                if (firstVisibleItem == 0) {
                    owner.autoScrolling = false;
                    scrollPositionVisibility = false;
                } else {
                    scrollPositionVisibility = true;
                }
                owner.fadeView(owner.scrollTopView, scrollPositionVisibility);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }
}
