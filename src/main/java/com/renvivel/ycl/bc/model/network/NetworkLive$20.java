/*
 * Builds the changeLive request from the changeLive entry of the init response, adding the token,
 * liveId, title, brandId and lookId. A null entry reports E_NOT_INITIALIZED and yields null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$20 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{
    final String token;
    final long liveId;
    final String title;
    final long brandId;   
    final String lookId;


    /**
     * This constructor takes liveId before title, while changeLive lists title before liveId. The
     * three String arguments are matched only by position, so swapping two of them would still
     * compile.
     */
    NetworkLive$20(String s, long l, String s1, long l1, String s2)
    {
    	super();
        token = s;
        liveId = l;
        title = s1;
        brandId = l1;
        lookId = s2;
    }

    @Override
    protected NetworkStats doInBackground(NetworkManager networkmanager)
    {
        NetworkStats networkstats;
        if (networkmanager.initResponse.live.changeLive == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            networkstats = null;
        } else
        {
            networkstats = new NetworkStats(networkmanager.initResponse.live.changeLive);
            networkstats.addParam("token", token);
            networkstats.addParam("liveId", Long.valueOf(liveId));
            networkstats.addParam("title", title);
            networkstats.addParam("brandId", Long.valueOf(brandId));
            networkstats.addParam("lookId", lookId);
        }
        return networkstats;
    }
}
