package com.renvivel.ycl.bc.controller.fragment;

class RefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final BaseListFragment2 owner;

    RefreshListener(BaseListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Calls refresh(), which does nothing while the adapter is loading.
        owner.refresh();
    }
}
