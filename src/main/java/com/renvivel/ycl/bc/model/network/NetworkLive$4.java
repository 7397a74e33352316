/*
 * Builds the getShareliveInfo request from the shareLive entry of the init response, adding the
 * token and the live id. A null entry reports E_NOT_INITIALIZED and yields null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$4 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{
    final String token;
    /**
     * Held as a boxed Long, so it is passed to addParam as given, without the Long.valueOf used by
     * the other builders.
     */
    final Long liveid;
   

    NetworkLive$4(String s, Long long1)
    {
    	super();
        token = s;
        liveid = long1;
       
    }

    @Override
    protected NetworkStats doInBackground(NetworkManager networkmanager)
    {
        NetworkStats networkstats;
        if (networkmanager.initResponse.live.shareLive == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            networkstats = null;
        } else
        {
            networkstats = new NetworkStats(networkmanager.initResponse.live.shareLive);
            networkstats.addParam("token", token);
            // The key is the lowercase liveid here, while most live calls use liveId.
            networkstats.addParam("liveid", liveid);
        }
        return networkstats;
    }
}
