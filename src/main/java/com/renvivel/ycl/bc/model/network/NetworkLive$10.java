/*
 * Builds the request for getUserMessage from the getuser entry of the manager's init response. It
 * attaches the token, uid and liveid captured at construction. Its reply goes through sendPost and
 * is then parsed by NetworkLive$9.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$10 extends BackgroundTask<NetworkManager, Void, NetworkStats>

{
    final String token;
    final long uid;
    final long liveid;


    NetworkLive$10 (String s, long l, long l1)
    {
        super();
        token = s;
        uid = l;
        liveid = l1;
    }

    @Override
    protected NetworkStats doInBackground(NetworkManager networkmanager)
    {
        NetworkStats networkstats;
        // A null getuser entry reports E_NOT_INITIALIZED and produces no request, so no parameters
        // are added.
        if (networkmanager.initResponse.live.getuser == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            networkstats = null;
        } else
        {
            networkstats = new NetworkStats(networkmanager.initResponse.live.getuser);
            networkstats.addParam("token", token);
            // Both ids are boxed before being added; the keys are the lowercase uid and liveid.
            networkstats.addParam("uid", Long.valueOf(uid));
            networkstats.addParam("liveid", Long.valueOf(liveid));
        }
        return networkstats;
    }
}
