/*
 * Forwards each SwipeRefreshLayout refresh to the owner's refresh, which does nothing while its
 * adapter is already loading.
 */
package com.renvivel.ycl.bc.controller.fragment;

class RefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final BaseTabListFragment owner;

    RefreshListener(BaseTabListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refresh();
    }
}
