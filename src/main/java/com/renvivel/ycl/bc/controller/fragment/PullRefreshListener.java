package com.renvivel.ycl.bc.controller.fragment;

import android.support.v4.widget.bo;

class PullRefreshListener implements bo {
    final BaseListFragment fragment;

    PullRefreshListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // The pull-to-refresh gesture routes to loadNextPage.
        fragment.loadNextPage();
    }
}
