/*
 * Parses the reply of joinLive into a Live. If the reply string is null, it reports a fixed error
 * code and returns null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Live;

final class NetworkLive$33 extends BackgroundTask<String, Void, Live>
{

    @Override
    protected Live doInBackground(String param)
    {
        Live result;
        if (param == null)
        {
            reportError(-2147483645);
            result = null;
        } else
        {
            result = Model.parseFromJSON(Live.class, param);
        }
        return result;
    }
}
