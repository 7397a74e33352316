/*
 * Builds the listLiveByFollow request from the listLiveByFollow entry of the init response, with
 * the token as its only parameter. If that entry is null, it reports E_NOT_INITIALIZED and returns
 * null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$22 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{
	 final String token;

   

    NetworkLive$22(String s)
    {
    	super();
        token = s;
    }

    @Override
    protected NetworkStats doInBackground(NetworkManager networkmanager)
    {
        NetworkStats networkstats;
        if (networkmanager.initResponse.live.listLiveByFollow == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            networkstats = null;
        } else
        {
            networkstats = new NetworkStats(networkmanager.initResponse.live.listLiveByFollow);
            networkstats.addParam("token", token);
        }
        return networkstats;
    }
}
