package com.renvivel.ycl.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.UserInfo;

/**
 * Identity step chained after the user info request; its output is what loadUserInfo gets.
 */
class UserInfoPassThroughTask extends BackgroundTask<UserInfo, Void, UserInfo> {

    final UserInfoFetchTask owner;

    UserInfoPassThroughTask(UserInfoFetchTask owner) {
        this.owner = owner;
    }

    /**
     * Passes the user info on unchanged.
     *
     * @param userInfo The user info to pass on.
     */
    @Override
    protected UserInfo doInBackground(UserInfo userInfo) {
        return userInfo;
    }
}
