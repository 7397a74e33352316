package com.renvivel.ycl.bc.utility;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;

/**
 * Follows or unfollows the users of a list for the signed-in account, keeping each UserInfo's
 * follow flag and follower count in step with the request sent.
 */
public class FollowStateHelper
{
    public void toggle(UserInfo userInfo)
    {
        int count = userInfo.followerCount == null ? 0 : userInfo.followerCount;
        if (userInfo.isFollowed)
        {
            NetworkUser.unfollowUser(AccountManager.getAccountToken(), userInfo.id);
            userInfo.isFollowed = false;
            userInfo.followerCount = count - 1;
        }
        else
        {
            NetworkUser.followUser(AccountManager.getAccountToken(), userInfo.id);
            userInfo.isFollowed = true;
            userInfo.followerCount = count + 1;
        }
    }
}
