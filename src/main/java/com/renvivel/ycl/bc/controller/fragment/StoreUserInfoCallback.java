/*
 * Stores the returned user info on the live page exactly as received, including null, without
 * updating any view; errors are ignored and keep the previous value.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.utility.AsyncCallback;

class StoreUserInfoCallback extends AsyncCallback {
    final PageLiveFragment fragment;

    StoreUserInfoCallback(PageLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDone(Object object) {
        storeUserInfo((UserInfo) object);
    }

    @Override
    protected void onError(int errorCode) {
    }

    protected void storeUserInfo(UserInfo userInfo) {
        fragment.userInfo = userInfo;
    }
}
