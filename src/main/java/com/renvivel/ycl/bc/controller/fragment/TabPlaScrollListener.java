/*
 * Same scroll-to-top visibility rules as TabListScrollListener, but for the PLA multi-column list
 * through ColumnScrollListener. While scrolling, a first visible item of 0 clears
 * owner.autoScrolling and hides owner.scrollTopView, and any other position asks fadeView to show
 * it. fadeView still hides it while autoScrolling is true.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.widget.AbsListView;

import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.renvivel.ycl.bc.widgetpool.common.ColumnScrollListener;

class TabPlaScrollListener implements ColumnScrollListener {
    final BaseTabListFragment owner;
    private boolean scrolling;

    TabPlaScrollListener(BaseTabListFragment owner) {
        this.owner = owner;
        scrolling = false;
    }

    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean scrollPositionVisibility = false;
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
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        // The PLA list's state is compared against the standard AbsListView idle constant, so any
        // non-idle state counts as scrolling.
        scrolling = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    }
}
