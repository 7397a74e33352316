/*
 * Forwards a pull-to-refresh gesture to loadNextPage, which cancels the adapter's current loading
 * unless it is already cancelled.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseListFragment fragment;

    PullRefreshListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadNextPage();
    }
}
