/*
 * Parses the reply of getShareliveInfo into a ShareInfo. If the reply string is null, it reports a
 * fixed error code and returns null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;

final class NetworkLive$3 extends BackgroundTask<String, Void, ShareInfo>
{

    @Override
    protected ShareInfo doInBackground(String param)
    {
        ShareInfo result;
        if (param == null)
        {
            reportError(-2147483645);
            result = null;
        } else
        {
            result = Model.parseFromJSON(ShareInfo.class, param);
        }
        return result;
    }
}
