package com.renvivel.ycl.bc.model;

import android.net.Uri;

import com.renvivel.model.Model;

/**
 * The author of a post or comment, as the post group sends it.
 */
public class Creator extends Model
{
    public Long userId;
    public String displayName;
    public Uri avatar;
    public String userType;

    public UserInfo toUserInfo()
    {
        UserInfo info = new UserInfo();
        if (userId != null)
            info.id = userId;
        info.displayName = displayName;
        info.avatarUrl = avatar;
        info.userType = userType;
        return info;
    }
}
