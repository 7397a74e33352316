/*
 * Parses the reply of checkUsergadStatus into a CheckUserGad. If the reply is null, it reports a
 * fixed error code and returns null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;

final class NetworkLive$15 extends BackgroundTask<String, Void, CheckUserGad>
{

    @Override
    protected CheckUserGad doInBackground(String param)
    {
        CheckUserGad result;
        if (param == null)
        {
            reportError(-2147483645);
            result = null;
        } else
        {
            result = Model.parseFromJSON(CheckUserGad.class, param);
        }
        return result;
    }
}
