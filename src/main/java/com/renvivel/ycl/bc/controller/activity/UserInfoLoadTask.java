/*
 * Loads the profile's user info on a background thread and then either fills the screen or shows
 * the empty state. The load holds the activity's lock and reuses the cached info unless it is
 * missing or marked stale. A successful fetch clears the stale mark.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.AsyncTask;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.concurrent.TimeUnit;

class UserInfoLoadTask extends AsyncTask<Void, Void, UserInfo> {
    final UserActivity activity;

    UserInfoLoadTask(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    protected UserInfo doInBackground(Void... params) {
        return loadUserInfo(params);
    }

    @Override
    protected void onPostExecute(UserInfo userInfo) {
        applyUserInfo(userInfo);
    }

    protected UserInfo loadUserInfo(Void... params) {
        synchronized (activity.lock) {
            String token = AccountManager.getAccountToken();
            Long myUserId = AccountManager.getUserId();

            // Without a token no request is made, and the cached info, possibly null, is returned.
            if (token == null || token.isEmpty()) {
                return activity.userInfo;
            }

            if ((activity.userInfo == null || activity.userInfoStale)) {
                try {
                    // Waits at most 5 seconds; on a timeout or any other failure, the error is
                    // printed and the previous cached info is returned with its stale mark
                    // untouched.
                    activity.userInfo = NetworkUser.userInfo(activity.userId, myUserId, AccountManager.getAccountToken()).get(5, TimeUnit.SECONDS);
                    activity.userInfoStale = false;
                    // Own-profile info is also written back to AccountManager under the current
                    // token.
                    if (activity.isMyProfile()) {
                        AccountManager.updateAccount(token, activity.userInfo, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return activity.userInfo;
        }
    }

    protected void applyUserInfo(UserInfo userInfo) {
        if (userInfo == null) { // nothing loaded, show the empty state
            activity.showEmptyState();
        } else {
            UserActivity.bindUserInfo(activity, userInfo);
            // Posts, brands and lives are loaded only after the user info is bound.
            activity.loadPosts();
            activity.loadBrands();
            activity.loadLives();
        }
    }
}
