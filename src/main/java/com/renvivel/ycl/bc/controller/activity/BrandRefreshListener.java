/*
 * Makes a pull-to-refresh gesture reload the fragment's brands by rerunning the full two-step load
 * in loadBrands.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class BrandRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BrandListFragment fragment;

    BrandRefreshListener(BrandListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadBrands();
    }
}
