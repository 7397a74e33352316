package com.renvivel.ycl.bc.controller.fragment;

import android.support.v4.widget.bo;

class RecyclerRefreshListener implements bo {
    final BaseRecyclerFragment fragment;

    RecyclerRefreshListener(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override

    public void a() {
        // The pull gesture forwards to onRefresh, which is empty unless overridden.
        fragment.onRefresh();
    }
}
