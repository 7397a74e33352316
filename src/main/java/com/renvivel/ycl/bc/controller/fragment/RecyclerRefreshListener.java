/*
 * Relays a pull-to-refresh gesture to BaseRecyclerFragment.onRefresh, whose base version is empty,
 * so refresh behaviour comes from subclasses.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RecyclerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseRecyclerFragment fragment;

    RecyclerRefreshListener(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override

    public void onRefresh() {
        fragment.onRefresh();
    }
}
