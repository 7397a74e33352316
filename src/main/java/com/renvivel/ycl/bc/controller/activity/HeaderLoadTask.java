/*
 * Loads the signed-in account's user info off the main thread and then shows its avatar and name
 * in the activity header. The background step reads the stored user info from AccountManager and
 * adds the stored email. The main-thread step uses a default avatar and an empty name when nothing
 * is stored.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;
import android.os.AsyncTask;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountManager;

class HeaderLoadTask extends AsyncTask<Void, Void, UserInfo> {

    final UserActivity activity;

    HeaderLoadTask(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    protected UserInfo doInBackground(Void... params) {
        return loadAccountInfo(params);
    }

    @Override
    protected void onPostExecute(UserInfo userInfo) {
        showHeader(userInfo);
    }

    protected UserInfo loadAccountInfo(Void... params) {
        UserInfo userInfo = AccountManager.getUserInfo();
        if (userInfo != null) {
            userInfo.email = AccountManager.getUserEmail();
        }
        return userInfo;
    }

    protected void showHeader(UserInfo userInfo) {
        Uri avatarUrl = userInfo != null ? userInfo.avatarDetail : null;
        String nickName = userInfo == null || userInfo.displayName == null ? "" : userInfo.displayName;
        if (avatarUrl == null) {
            activity.avatarView.setImageResource(R.drawable.ycl_avatar_default);
        } else {
            activity.avatarView.setImageURI(avatarUrl);
        }

        if (activity.nameView != null) {
            // Names longer than 8 characters are cut to their first 8, so a 10-character name
            // keeps only its first 8 characters; a missing name shows as empty.
            if (nickName.length() <= 8) {
                activity.nameView.setText(nickName);
            } else {
                String short_nickName = nickName.substring(0, 8); //only show 8character.
                activity.nameView.setText(short_nickName);
            }
        }
    }

}
