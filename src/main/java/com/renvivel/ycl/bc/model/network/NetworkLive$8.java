/*
 * Builds the getMgrUser request from the getmgruser entry of the init response, adding a token and
 * the anchor id. A null entry reports E_NOT_INITIALIZED and yields null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;
import com.renvivel.ycl.bc.utility.AccountManager;

final class NetworkLive$8 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{
	final long anchorId;
    
    NetworkLive$8(long aid )
    {
    	super();
    	anchorId = aid;
       
    }

    @Override
    protected NetworkStats doInBackground(NetworkManager networkmanager)
    {
        NetworkStats networkstats;
        if (networkmanager.initResponse.live.getmgruser == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            networkstats = null;
        } else
        {
            networkstats = new NetworkStats(networkmanager.initResponse.live.getmgruser);
            // The token is read from AccountManager when the task runs, not captured at
            // construction as in the other builders.
            networkstats.addParam("token", AccountManager.getAccountToken());
            // The anchor id goes out under the key Anchorid, with a capital A.
            networkstats.addParam("Anchorid", Long.valueOf(anchorId));    
        }
        return networkstats;
    }
   
}
