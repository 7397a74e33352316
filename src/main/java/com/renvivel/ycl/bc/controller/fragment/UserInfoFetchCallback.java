/*
 * Receives the user info fetched by refreshAccountState, stores it on the profile fragment and
 * rebinds the views; a null result makes bindUserInfo fall back to AccountManager.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.utility.DebugLog;

class UserInfoFetchCallback implements FutureCallback<UserInfo> {
    final PageLiveProfileFragment fragment;

    UserInfoFetchCallback(PageLiveProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        applyFetchedUserInfo(userInfo);
    }

    @Override
    public void onFailure(Throwable e) {
        DebugLog.logError("PageLiveProfileFragment", "", e);
        // On failure the fragment takes AccountManager's user info but is not rebound, so the
        // views change only at the next bindUserInfo.
        this.fragment.userInfo = AccountManager.getUserInfo();
    }

    public void applyFetchedUserInfo(UserInfo userInfo) {
        this.fragment.userInfo = userInfo;
        this.fragment.bindUserInfo();
    }
}
