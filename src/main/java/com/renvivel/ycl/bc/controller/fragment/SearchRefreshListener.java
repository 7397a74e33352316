/*
 * Sets the search fragment's adapter to enabled when its registered callback fires; with no
 * adapter it does nothing.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.utility.Callback;

class SearchRefreshListener implements Callback {
    final SearchFragment fragment;

    SearchRefreshListener(SearchFragment inst) {
        fragment = inst;
    }

    @Override
    public void onNotify() {
        if (fragment.adapter != null) {
            fragment.adapter.enabled = true;
        }
    }
}
