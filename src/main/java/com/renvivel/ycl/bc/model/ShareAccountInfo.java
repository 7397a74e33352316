package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;
import com.renvivel.ycl.bc.utility.AccountManager;

/**
 * The signed-in account as written to the share file other apps of the family read: the user
 * info plus its token, e-mail and source.
 */
public class ShareAccountInfo extends UserInfo
{
    public String token;
    public String accountEmail;
    public String accountSource;

    public static ShareAccountInfo fromUserInfo(UserInfo userInfo, String token, String email, AccountManager.AccountSource source)
    {
        ShareAccountInfo info = Model.parseFromJSON(ShareAccountInfo.class, userInfo.toString());
        info.token = token;
        info.accountEmail = email;
        info.accountSource = source == null ? null : source.toString();
        return info;
    }
}
