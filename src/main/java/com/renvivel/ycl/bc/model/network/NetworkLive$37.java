/*
 * Parses the reply of buyBullet into a Live.LiveResponse. If the reply string is null, it reports
 * a fixed error code and returns null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Live.LiveResponse;
import com.renvivel.ycl.bc.model.Live;

final class NetworkLive$37 extends BackgroundTask<String, Void, Live.LiveResponse>
{

    @Override
    protected Live.LiveResponse doInBackground(String param)
    {
        Live.LiveResponse result;
        if (param == null)
        {
            reportError(-2147483645);
            result = null;
        } else
        {
            result = Model.parseFromJSON(Live.LiveResponse.class, param);
        }
        return result;
    }
}
