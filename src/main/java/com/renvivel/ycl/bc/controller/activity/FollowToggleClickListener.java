/*
 * Toggles following of the profile's user and updates the button, its selection and the follower
 * count on screen without waiting for the server. The follow or unfollow request is sent but its
 * result is not observed. The local isFollowed flag and followerCount therefore change
 * immediately.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

class FollowToggleClickListener implements View.OnClickListener {
    final UserActivity activity;

    FollowToggleClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final UserActivity activity = (UserActivity) v.getContext();
        // With no user info loaded yet, the click does nothing.
        if (this.activity.userInfo != null) {
            // The color is picked from the state before the toggle: a followed user switches to
            // style d and a user not followed switches to style h.
            this.activity.followButton.setTextColor(this.activity.getResources().
                getColor(this.activity.userInfo.isFollowed ? R.color.ycl_text_style_d : R.color.ycl_text_style_h));
            if (this.activity.userInfo.isFollowed) { // followed
                NetworkUser.unfollowUser(AccountManager.getAccountToken(), this.activity.userInfo.id);
                this.activity.userInfo.isFollowed = false;
                v.setSelected(false);
                this.activity.followButton.setText(R.string.ycl_user_option_follow);
                this.activity.userInfo.followerCount--;
                // The label joins the plural form chosen for the new count with the number, so a
                // count of 5 after an unfollow becomes the quantity string for 4, a space, then 4.
                String followerText = this.activity.getResources().getQuantityString(R.plurals.bc_me_status_followers, this.activity.userInfo.followerCount.intValue()) +
                    " " + this.activity.userInfo.followerCount;
                // The label is written to the activity taken from the clicked view's context
                // above.
                if (activity instanceof UserActivity) {
                    activity.followerCountText.setText(followerText);
                }
            } else { // not followed
                NetworkUser.followUser(AccountManager.getAccountToken(), this.activity.userInfo.id);
                this.activity.userInfo.isFollowed = true;
                v.setSelected(true);
                this.activity.followButton.setText(R.string.ycl_user_option_follow_select);
                this.activity.userInfo.followerCount++;
                String followerText = this.activity.getResources().getQuantityString(R.plurals.bc_me_status_followers, this.activity.userInfo.followerCount.intValue()) +
                    " " + this.activity.userInfo.followerCount;
                if (activity instanceof UserActivity) {
                    activity.followerCountText.setText(followerText);
                }
            }
        }
    }

}
