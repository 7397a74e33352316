/*
 * Reacts to account-info changes on the live page. It re-enables whichever of the two list
 * adapters exist, and only while the page is both selected and resumed does it refresh the current
 * adapter so the list reloads for the new account.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountInfoListener;

class AccountChangeListener implements AccountInfoListener {
    final PageLiveFragment fragment;

    AccountChangeListener(PageLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountInfoChange(UserInfo userInfo) {
        if (fragment.recommendAdapter != null) {
            fragment.recommendAdapter.enabled = true;
        }
        if (fragment.followAdapter != null) {
            fragment.followAdapter.enabled = true;
        }
        if (fragment.hasSelected && fragment.isResumed()) {
            fragment.refreshCurrentAdapter();
        }
    }
}
