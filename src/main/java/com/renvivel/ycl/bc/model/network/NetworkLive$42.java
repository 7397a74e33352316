/*
 * Builds the deleteLive request from the deleteLive entry of the manager's init response, adding
 * the token and the live id. If that entry is null, it reports E_NOT_INITIALIZED and returns null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$42 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{
	final String token;
	final long liveId;

	NetworkLive$42 (String s, long l)
	{
		super();
		token = s;
		liveId = l;
	}

	@Override
	protected NetworkStats doInBackground(NetworkManager networkmanager)
	{
		NetworkStats networkstats;
		if (networkmanager.initResponse.live.deleteLive == null)
		{
			reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
			networkstats = null;
		} else
		{
			networkstats = new NetworkStats(networkmanager.initResponse.live.deleteLive);
			networkstats.addParam("token", token);
			networkstats.addParam("liveId", Long.valueOf(liveId));
		}
		return networkstats;
	}
}
