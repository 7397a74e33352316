/*
 * Toggles whether the current account follows the user shown in a profile popup. Each click sends
 * a follow or unfollow request, flips the cached isFollowed flag and the button's selected state,
 * and changes the label text. It also moves the cached follower count by one and redisplays it.
 * The UI and the cached UserMessage change right away, without waiting for the network call to
 * finish.
 */
package com.renvivel.ycl.activity;

import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.model.network.UserMessage;
import com.renvivel.ycl.bc.utility.AccountManager;

class FollowToggleListener implements View.OnClickListener {

    final CameraActivity activity;
    final UserMessage userMessage;
    final long userId;
    final TextView followLabel;
    final TextView followerCountLabel;

    FollowToggleListener(
            final CameraActivity activity,
            final UserMessage userMessage,
            final long userId,
            final TextView followLabel,
            final TextView followerCountLabel
    ) {

        super();

        this.activity = activity;
        this.userMessage = userMessage;
        this.userId = userId;
        this.followLabel = followLabel;
        this.followerCountLabel = followerCountLabel;
    }

    @Override
    public void onClick(final View v) {

        if (userMessage.mUserInfo.isFollowed) {

            NetworkUser.unfollowUser(AccountManager.getAccountToken(), userId);
            userMessage.mUserInfo.isFollowed = false;
            v.setSelected(false);

            followLabel.setText(R.string.ycl_user_option_follow);

            userMessage.mUserInfo.followerCount--;
            // The text is the pluralised word followed by a space and the count. For example, when
            // 5 drops to 4, getQuantityString picks the form for 4 and " 4" is appended.
            String followerCountStr = activity.getResources().getQuantityString(R.plurals.bc_me_status_followers, userMessage.mUserInfo.followerCount) + " " + userMessage.mUserInfo.followerCount;
            followerCountLabel.setText(followerCountStr);
        } else {
            NetworkUser.followUser(AccountManager.getAccountToken(), userId);
            userMessage.mUserInfo.isFollowed = true;
            v.setSelected(true);

            followLabel.setText(R.string.ycl_user_option_follow_select);

            userMessage.mUserInfo.followerCount++;
            // Same format as the unfollow branch, built from the count after the increment.
            String followerCountStr = activity.getResources().getQuantityString(R.plurals.bc_me_status_followers, userMessage.mUserInfo.followerCount) + " " + userMessage.mUserInfo.followerCount;
            followerCountLabel.setText(followerCountStr);
        }
    }
}
