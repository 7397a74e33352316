/*
 * Run on the UI thread by BaseListFragment.setRefreshing to toggle the pull-refresh spinner,
 * skipping fragments whose setupList found no refresh layout.
 */
package com.renvivel.ycl.bc.controller.fragment;

class RefreshingTask implements Runnable {
    final BaseListFragment fragment;
    final boolean refreshing;

    RefreshingTask(BaseListFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        if (fragment.refreshLayout != null)
            fragment.refreshLayout.setRefreshing(refreshing);
    }
}
