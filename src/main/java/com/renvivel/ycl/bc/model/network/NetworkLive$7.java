/*
 * Parses the reply of getMgrUser into a UserInfo.UserListResponse. If the reply string is null, it
 * reports a fixed error code and returns null without parsing.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.UserInfo.UserListResponse;
import com.renvivel.ycl.bc.model.UserInfo;

final class NetworkLive$7 extends BackgroundTask<String, Void, UserInfo.UserListResponse>
{

    @Override
    protected UserInfo.UserListResponse doInBackground(String param)
    {
        UserInfo.UserListResponse result;
        if (param == null)
        {
            reportError(-2147483645);
            result = null;
        } else
        {
            result = Model.parseFromJSON(UserInfo.UserListResponse.class, param);
        }
        return result;
    }
}
