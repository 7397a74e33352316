/*
 * Parses the reply of getAnchorIsInLive into an AnchorLive. If the reply string is null, it
 * reports a fixed error code and returns null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;

final class NetworkLive$13 extends BackgroundTask<String, Void, AnchorLive>
{

    @Override
    protected AnchorLive doInBackground(String param)
    {
        AnchorLive result;
        if (param == null)
        {
            reportError(-2147483645);
            result = null;
        } else
        {
            result = Model.parseFromJSON(AnchorLive.class, param);
        }
        return result;
    }
}
