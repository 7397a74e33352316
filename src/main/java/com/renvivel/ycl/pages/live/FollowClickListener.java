/*
 * Toggles following a user from the chat user popup. It sends the follow or unfollow request,
 * flips the shared followed flag, updates the button's selected state and label, and changes the
 * follower count kept in the message's user info. The count and its text are updated right after
 * the request call, from that local count and not from any server reply.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.model.network.UserMessage;
import com.renvivel.ycl.bc.utility.AccountManager;

final class FollowClickListener implements View.OnClickListener
{

    final long userId;

    final TextView followText;

    final UserMessage message;

    final TextView followerText;

    /**
     * Holds the target user id, the label and follower-count views to rewrite, and the message
     * whose user info carries the count.
     */
    FollowClickListener(long uid, TextView ftext, UserMessage msg, TextView fwtext)
    {
        this.userId = uid;
        this.followText = ftext;
        this.message = msg;
        this.followerText = fwtext;
    }

    @Override
    public void onClick(View v)
    {
        // The followed state is a static field of the view holder, not of this listener, so every
        // listener reads and writes the same flag.
        if (LiveFreeTextViewHolder.isFollowed == true)
        {
            //unfollow network process
            NetworkUser.unfollowUser(AccountManager.getAccountToken(), userId);
            //hide "Following"
            LiveFreeTextViewHolder.isFollowed = false;
            // Unselected state goes with the plain follow label, and the count on the same message
            // object drops by one.
            v.setSelected(false);
            followText.setText(R.string.ycl_user_option_follow);
            //follower number reduce 1 
            message.mUserInfo.followerCount = message.mUserInfo.followerCount - 1;
            // Picks the plural form for the new count, then appends a space and the number; for
            // example, a count going from 1 to 0 selects the form for 0 and ends with " 0".
            String followerTestForUnfollow = LiveFreeTextViewHolder.contextRef.get().getResources()
                    .getQuantityString(R.plurals.bc_me_status_followers,
                            message.mUserInfo.followerCount.intValue())
                    + " " + message.mUserInfo.followerCount;
            followerText.setText(followerTestForUnfollow);
        }
        else
            {
                //followUser Network Process 
                NetworkUser.followUser(AccountManager.getAccountToken(), userId);
                // Mirror of the unfollow branch: the flag is set, the view is selected and the
                // label switches to its selected text.
                LiveFreeTextViewHolder.isFollowed = true;
                v.setSelected(true);
                followText.setText(R.string.ycl_user_option_follow_select);
                //follower number plus 1 
                message.mUserInfo.followerCount = message.mUserInfo.followerCount + 1;
                // Same text build as the unfollow branch but with the raised count; intValue()
                // turns the boxed count into the int that getQuantityString needs.
                String followerTestForFollow = LiveFreeTextViewHolder.contextRef.get().getResources()
                        .getQuantityString(R.plurals.bc_me_status_followers,
                                message.mUserInfo.followerCount.intValue())
                        + " " + message.mUserInfo.followerCount;
                followerText.setText(followerTestForFollow);
            }
    }
}
