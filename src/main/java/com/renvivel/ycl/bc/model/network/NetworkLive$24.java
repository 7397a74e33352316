/*
 * Builds the listLiveByRecommend request from the listLiveByRecommend entry of the init response,
 * adding only the token. A missing entry reports E_NOT_INITIALIZED and yields null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$24 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{
    final String token;
    
   


    NetworkLive$24(String s)
    {
    	super();
        token = s;
        
    }

    @Override
    protected NetworkStats doInBackground(NetworkManager networkmanager)
    {
        NetworkStats networkstats;
        if (networkmanager.initResponse.live.listLiveByRecommend == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            networkstats = null;
        } else
        {
            networkstats = new NetworkStats(networkmanager.initResponse.live.listLiveByRecommend);
            networkstats.addParam("token", token);
        }
        return networkstats;
    }
}
