package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountInfoListener;

/**
 * Shows the new account info on the profile page while its view exists.
 */
class ProfileAccountChangeListener implements AccountInfoListener {
    final PageLiveProfileFragment fragment;

    ProfileAccountChangeListener(PageLiveProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAccountInfoChange(UserInfo userInfo) {
        if (this.fragment.getView() != null) {
            this.fragment.userInfo = userInfo;
            this.fragment.bindUserInfo();
        }
    }
}
