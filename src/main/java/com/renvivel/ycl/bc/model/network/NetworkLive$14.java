/*
 * Builds the request for getAnchorIsInLive from the user.isinlive entry of the init response,
 * unlike most builders here, which read the live entries. It adds the captured token and user id.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$14 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{
    final String token;
    final long userId;
   

    NetworkLive$14(String s, long l)
    {
        super();
        token = s;
        userId = l;
    }

    @Override
    protected NetworkStats doInBackground(NetworkManager networkmanager)
    {
        NetworkStats networkstats;
        // If the isinlive entry is missing, it reports E_NOT_INITIALIZED and returns null.
        if (networkmanager.initResponse.user.isinlive == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            networkstats = null;
        } else
        {
            networkstats = new NetworkStats(networkmanager.initResponse.user.isinlive);
            networkstats.addParam("token", token);
            // The userId field is sent under the key uid, not userId.
            networkstats.addParam("uid", Long.valueOf(userId));
        }
        return networkstats;
    }
}
