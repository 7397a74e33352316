/*
 * Run on the UI thread by setRefreshing to toggle the swipe spinner; needs swipeRefreshLayout to
 * be set by initViews beforehand.
 */
package com.renvivel.ycl.bc.controller.fragment;

class RecyclerRefreshingTask implements Runnable {
    final BaseRecyclerFragment fragment;
    final boolean refreshing;

    RecyclerRefreshingTask(BaseRecyclerFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(refreshing);
    }
}
