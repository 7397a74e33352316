/*
 * Parses the reply of listLiveUsers into a Live.UserList. If the reply string is null, it reports
 * a fixed error code and returns null rather than parsing.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Live.UserList;
import com.renvivel.ycl.bc.model.Live;

final class NetworkLive$29 extends BackgroundTask<String, Void, Live.UserList>
{

    @Override
    protected Live.UserList doInBackground(String param)
    {
        Live.UserList result;
        if (param == null)
        {
            reportError(-2147483645);
            result = null;
        } else
        {
            result = Model.parseFromJSON(Live.UserList.class, param);
        }
        return result;
    }
}
