/*
 * Builds the buyGift request from the buyGift entry of the init response. It adds the token, gift
 * id, live id and amount, and its reply is parsed by NetworkLive$27.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$28 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{

    final String token;
  final int giftId;
   final long liveId;
   final long giftAmount;

  

    NetworkLive$28(String s, int i, long l, long l1)
    {
    	super();
        token = s;
        giftId = i;
        liveId = l;
        giftAmount = l1;
        
    }

    @Override
    protected NetworkStats doInBackground(NetworkManager networkmanager)
    {
        NetworkStats networkstats;
        // A null buyGift entry reports E_NOT_INITIALIZED and returns null, so no purchase request
        // is formed.
        if (networkmanager.initResponse.live.buyGift == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            networkstats = null;
        } else
        {
            networkstats = new NetworkStats(networkmanager.initResponse.live.buyGift);
            networkstats.addParam("token", token);
            networkstats.addParam("giftId", Integer.valueOf(giftId));
            networkstats.addParam("liveId", Long.valueOf(liveId));
            // The giftAmount field is sent under the key amount; the gift id is boxed as an
            // Integer, and the live id and amount as Longs.
            networkstats.addParam("amount", Long.valueOf(giftAmount));
        }
        return networkstats;
    }
}
