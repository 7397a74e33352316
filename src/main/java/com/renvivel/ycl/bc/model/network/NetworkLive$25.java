/*
 * Parses the reply of giftInfo into a Live.GiftList. If the reply string is null, it reports a
 * fixed error code and returns null rather than calling the parser.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Live.GiftList;
import com.renvivel.ycl.bc.model.Live;

final class NetworkLive$25 extends BackgroundTask<String, Void, Live.GiftList>
{

    @Override
    protected Live.GiftList doInBackground(String param)
    {
        Live.GiftList result;
        if (param == null)
        {
            reportError(-2147483645);
            result = null;
        } else
        {
            result = Model.parseFromJSON(Live.GiftList.class, param);
        }
        return result;
    }
}
