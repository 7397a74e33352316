/*
 * Builds the createLive request from the createLive entry of the init response. It adds the token,
 * title, brandId, lookId and devicetype in that order, and its reply is parsed by NetworkLive$1.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$2 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{
    final String token;
    final String title;
    final long brandId;
    final String lookId;
    final String devicetype;

    /**
     * Arguments arrive in the same order as createLive's own parameters. Four of the five are
     * Strings, so they are told apart only by position.
     */
    NetworkLive$2(String s, String s1, long l, String s2, String s3)
    {
    	super();
        token = s;
        title = s1;
        brandId = l;
        lookId = s2;
        devicetype = s3;
    }

    @Override
    protected NetworkStats doInBackground(NetworkManager networkmanager)
    {
        NetworkStats networkstats;
        // A null createLive entry reports E_NOT_INITIALIZED and returns null before any parameter
        // is added.
        if (networkmanager.initResponse.live.createLive == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            networkstats = null;
        } else
        {
            networkstats = new NetworkStats(networkmanager.initResponse.live.createLive);
            networkstats.addParam("token", token);
            networkstats.addParam("title", title);
            networkstats.addParam("brandId", Long.valueOf(brandId));
            networkstats.addParam("lookId", lookId);
            networkstats.addParam("devicetype", devicetype);
        }
        return networkstats;
    }
}
