/*
 * Builds the setLiveVisible request from the setLiveVisible entry of the init response. It adds
 * the token, live id and visibility value, and its reply is parsed by NetworkLive$39. A null entry
 * reports E_NOT_INITIALIZED and returns null without building any request.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$40 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{
     final String token;
     final long liveId;
    final int visible;
  
    NetworkLive$40 (String s, long l, int i)
    {
        super();
        token = s;
        liveId = l;
        visible = i;
    }

    @Override
    protected NetworkStats doInBackground(NetworkManager networkmanager)
    {
        NetworkStats networkstats;
        if (networkmanager.initResponse.live.setLiveVisible == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            networkstats = null;
        } else
        {
            networkstats = new NetworkStats(networkmanager.initResponse.live.setLiveVisible);
            networkstats.addParam("token", token);
            networkstats.addParam("liveId", Long.valueOf(liveId));
            // visible is sent as given; NetworkLive.LIVE_VISIBLE defines 0 and 1, but no value is
            // checked here.
            networkstats.addParam("visible", Integer.valueOf(visible));
        }
        return networkstats;
    }
}
