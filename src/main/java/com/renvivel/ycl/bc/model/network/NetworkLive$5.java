/*
 * Parses the reply of setManager into a ManagerPerson. If the reply string is null, it reports a
 * fixed error code and returns null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;

final class NetworkLive$5 extends BackgroundTask<String, Void, ManagerPerson>
{

    @Override
    protected ManagerPerson doInBackground(String param)
    {
        ManagerPerson result;
        if (param == null)
        {
            reportError(-2147483645);
            result = null;
        } else
        {
            result = Model.parseFromJSON(ManagerPerson.class, param);
        }
        return result;
    }
}
