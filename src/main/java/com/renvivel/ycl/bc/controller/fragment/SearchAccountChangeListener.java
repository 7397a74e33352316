/*
 * Marks the search fragment's adapter as enabled whenever account information changes, so the
 * fragment's next onResume calls tryCancelLoading on it.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountInfoListener;

class SearchAccountChangeListener implements AccountInfoListener {
    final SearchFragment fragment;

    SearchAccountChangeListener(SearchFragment inst) {
        fragment = inst;
    }

    @Override
    public void onAccountInfoChange(UserInfo info) {
        // The new user info is ignored, and nothing happens when no adapter exists yet.
        if (fragment.adapter != null) {
            fragment.adapter.enabled = true;
        }
    }
}
