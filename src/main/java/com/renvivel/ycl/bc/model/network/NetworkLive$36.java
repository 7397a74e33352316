/*
 * Builds the heartBeat request from the heartBeat entry of the init response. It adds the token,
 * live id and isCreator flag.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$36 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{ final String token;
    final long liveId;
    final int isCreator;
	
     
    NetworkLive$36(String s, long l, int i)
    {
    	super();
        token = s;
        liveId = l;
        isCreator = i;
      
    }

    @Override
    protected NetworkStats doInBackground(NetworkManager networkmanager)
    {
        NetworkStats networkstats;
        // A null heartBeat entry reports E_NOT_INITIALIZED and returns null before any parameter
        // is attached.
        if (networkmanager.initResponse.live.heartBeat == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            networkstats = null;
        } else
        {
            networkstats = new NetworkStats(networkmanager.initResponse.live.heartBeat);
            networkstats.addParam("token", token);
            networkstats.addParam("liveId", Long.valueOf(liveId));
            // isCreator is an int sent unchanged as an Integer; no value range is enforced here.
            networkstats.addParam("isCreator", Integer.valueOf(isCreator));
        }
        return networkstats;
    }
}
