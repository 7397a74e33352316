/*
 * Turns the reply of the system-notify request into a SystemNotify by JSON parsing. If the reply
 * is null, it reports a fixed error code and returns null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;

final class NetworkLive$11 extends BackgroundTask<String, Void, SystemNotify>
{

    @Override
    protected SystemNotify doInBackground(String param)
    {
        SystemNotify result;
        if (param == null)
        {
            reportError(-2147483645);
            result = null;
        } else
        {
            result = Model.parseFromJSON(SystemNotify.class, param);
        }
        return result;
    }
}
