package com.renvivel.ycl.bc.controller.activity;

import android.support.v4.widget.bo;

class BrandRefreshListener implements bo {
    final BrandListFragment fragment;

    BrandRefreshListener(BrandListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // Re-runs the whole chain: ids first, then the brand list.
        fragment.loadBrands();
    }
}
