/*
 * Builds the listLiveByUser request from the listLiveByUser entry of the init response. It always
 * adds the token, and adds the user id only when it is non-zero.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$44 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{
	final String token;
	final long userId;

	NetworkLive$44 (String s, long l)
	{
		super();
		token = s;
		userId = l;
	}

	@Override
	protected NetworkStats doInBackground(NetworkManager networkmanager)
	{
		NetworkStats networkstats;
		if (networkmanager.initResponse.live.listLiveByUser == null)
		{
			reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
			networkstats = null;
		} else
		{
			networkstats = new NetworkStats(networkmanager.initResponse.live.listLiveByUser);
			networkstats.addParam("token", token);
			// A userId of 0 leaves the userId parameter out. For example, listMyLive passes 0, so
			// its request carries only the token.
			if (userId != 0) {
				networkstats.addParam("userId", Long.valueOf(userId));
			}
		}
		return networkstats;
	}
}
