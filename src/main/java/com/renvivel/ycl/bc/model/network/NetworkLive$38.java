/*
 * Builds the buyBullet request from the buyBullet entry of the init response. It adds the token,
 * the message text and the live id, and its reply is parsed by NetworkLive$37.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$38 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{

	final String token;
	final String message;
    final long liveId;
   
	NetworkLive$38(String s, String s1, long l)
	{
		super();
		token = s;
		message = s1;
        liveId = l;
      
	}
	
	@Override
	protected NetworkStats doInBackground(NetworkManager networkmanager)
    {
        NetworkStats networkstats;
        // If the buyBullet entry is null, it reports E_NOT_INITIALIZED and returns null, and no
        // parameters are added.
        if (networkmanager.initResponse.live.buyBullet == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            networkstats = null;
        } else
        {
            networkstats = new NetworkStats(networkmanager.initResponse.live.buyBullet);
            networkstats.addParam("token", token);
            networkstats.addParam("message", message);
            networkstats.addParam("liveId", Long.valueOf(liveId));
           
        }
        return networkstats;
    }
}
