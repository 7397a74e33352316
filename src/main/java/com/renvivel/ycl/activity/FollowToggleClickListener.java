/*
 * Toggles follow state for the user shown in the user popup and updates the popup in place. It
 * reads isFollowed from the message's mUserInfo and sends the follow or unfollow request. It then
 * flips that flag, the view's selected state, the button label and the follower count locally
 * without waiting for the server. The mUserInfo object itself is changed, so anything else reading
 * the same message sees the new state.
 */
package com.renvivel.ycl.activity;

import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.model.network.UserMessage;
import com.renvivel.ycl.bc.utility.AccountManager;

class FollowToggleClickListener implements View.OnClickListener
{
    final TextView followText;
    final TextView followerCountText;
    final UserMessage message;
    final long userId;
    final LiveAudienceActivity activity;

    FollowToggleClickListener(LiveAudienceActivity activity, UserMessage usermessage, long l, TextView textview, TextView textview1)
    {
        this.activity = activity;
        this.message = usermessage;
        this.userId = l;
        this.followText = textview;
        this.followerCountText = textview1;
    }

    @Override
    public void onClick(View view)
    {
        // The network result is not awaited, and the local count moves by one whatever the server
        // answers.
        if (message.mUserInfo.isFollowed)
        {
            NetworkUser.unfollowUser(AccountManager.getAccountToken(), userId);
            message.mUserInfo.isFollowed = false;
            view.setSelected(false);
            followText.setText(R.string.ycl_user_option_follow);
            UserInfo userInfo = message.mUserInfo;
            // Example: a count of 10 becomes 9, and the label is the plural string chosen for
            // quantity 9, followed by a space and 9.
            Integer followerCount = Integer.valueOf(message.mUserInfo.followerCount.intValue() - 1);
            userInfo.followerCount = followerCount;
            String followerLabel = activity.getResources().getQuantityString(R.plurals.bc_me_status_followers, message.mUserInfo.followerCount.intValue()) + " " + message.mUserInfo.followerCount;
            followerCountText.setText(followerLabel);
        }
        else
        {
            NetworkUser.followUser(AccountManager.getAccountToken(), userId);
            message.mUserInfo.isFollowed = true;
            view.setSelected(true);
            followText.setText(R.string.ycl_user_option_follow_select);
            UserInfo userInfo = message.mUserInfo;
            // Example: a count of 0 becomes 1, so the plural string is chosen for quantity 1 and
            // the label ends in " 1".
            Integer followerCount = Integer.valueOf(1 + message.mUserInfo.followerCount.intValue());
            userInfo.followerCount = followerCount;
            String followerLabel = activity.getResources().getQuantityString(R.plurals.bc_me_status_followers, message.mUserInfo.followerCount.intValue()) + " " + message.mUserInfo.followerCount;
            followerCountText.setText(followerLabel);
        }
    }
}
