/*
 * Parses the reply of heartBeat into a Live.HeartBeatResponse. If the reply string is null, it
 * reports a fixed error code and returns null instead of parsing.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Live.HeartBeatResponse;
import com.renvivel.ycl.bc.model.Live;

final class NetworkLive$35 extends BackgroundTask<String, Void, Live.HeartBeatResponse>
{

    @Override
    protected Live.HeartBeatResponse doInBackground(String param)
    {
        Live.HeartBeatResponse result;
        if (param == null)
        {
            reportError(-2147483645);
            result = null;
        } else
        {
            result = Model.parseFromJSON(Live.HeartBeatResponse.class, param);
        }
        return result;
    }
}
