/*
 * Parses the reply of listLiveByUser, and so of listMyLive, into a Live.LiveList. Unlike the
 * follow and recommend parsers, it writes nothing to the cache.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Live.LiveList;
import com.renvivel.ycl.bc.model.Live;

final class NetworkLive$43 extends BackgroundTask<String, Void, Live.LiveList>

{

    @Override
    protected Live.LiveList doInBackground(String param)
    {
        Live.LiveList result;
        if (param == null)
        {
            reportError(-2147483645);
            result = null;
        } else
        {
            result = Model.parseFromJSON(Live.LiveList.class, param);
        }
        return result;
    }
}
