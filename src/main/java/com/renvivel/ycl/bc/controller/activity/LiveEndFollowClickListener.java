/*
 * Toggles following of the live's creator on click: a followed creator is unfollowed and otherwise
 * followed, using the current account token.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

class LiveEndFollowClickListener implements View.OnClickListener {
    final LiveEndActivity activity;

    LiveEndFollowClickListener(LiveEndActivity liveEndActivity) {
        activity = liveEndActivity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until userInfo is loaded, since isFollowed decides the call. Both
        // callbacks refetch creator info on success.
        if (activity.userInfo != null) {
            if (activity.userInfo.isFollowed) {
                NetworkUser.unfollowUser(AccountManager.getAccountToken(), activity.creatorId).done(new LiveEndUnfollowCallback(this));
            } else {
                NetworkUser.followUser(AccountManager.getAccountToken(), activity.creatorId).done(new LiveEndFollowCallback(this));
            }
        }
    }
}
