/*
 * Builds the setManager request from the livemgr entry of the init response. It adds the token,
 * type, mgruid and liveid, and its reply is parsed by NetworkLive$5.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$6 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{
    final String token;
    final int type;
    final long mgruid;
    final long liveid;
   

    NetworkLive$6(String s, int i, long l, long l1)
    {
    	super();
        token = s;
        type = i;
        mgruid = l;
        liveid = l1;
       
    }

    @Override
    protected NetworkStats doInBackground(NetworkManager networkmanager)
    {
        NetworkStats networkstats;
        // A null livemgr entry reports E_NOT_INITIALIZED and returns null, so no parameters are
        // attached.
        if (networkmanager.initResponse.live.livemgr == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            networkstats = null;
        } else
        {
            networkstats = new NetworkStats(networkmanager.initResponse.live.livemgr);
            networkstats.addParam("token", token);
            // type is an int sent as an Integer; the two ids are sent as Longs under the lowercase
            // keys mgruid and liveid.
            networkstats.addParam("type", Integer.valueOf(type));
            networkstats.addParam("mgruid", Long.valueOf(mgruid));
            networkstats.addParam("liveid", Long.valueOf(liveid));
        }
        return networkstats;
    }

}
