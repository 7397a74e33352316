/*
 * Supplies the request for addSystemnotify from the systemnotify entry of the manager's init
 * response, with no parameters added. If that entry is null, it reports E_NOT_INITIALIZED and
 * returns null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$12 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{
    @Override
    protected NetworkStats doInBackground(NetworkManager networkmanager)
    {
        NetworkStats networkstats;
        if (networkmanager.initResponse.live.systemnotify == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            networkstats = null;
        } else
        {
            networkstats = new NetworkStats(networkmanager.initResponse.live.systemnotify);
        }
        return networkstats;
    }
}
