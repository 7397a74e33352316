/*
 * Logs out in the background. It resets the alert flags and account preferences and can remove the
 * cached account. It drops the region, token and tile images. It then picks the user info to
 * publish: either the account readAccountIpc can still load, or an empty UserInfo. Finally it
 * reinitializes NetworkManager and notifies listeners.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.BCTileImage;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkManager;

final class LogoutTask extends BackgroundTask<Void, Void, Void> {
	final boolean clearCache;
	final String accountId;
	final boolean useCurrentUser;

	LogoutTask(boolean clearCache, String accountId, boolean useCurrentUser) {
		this.clearCache = clearCache;
		this.accountId = accountId;
		this.useCurrentUser = useCurrentUser;
	}

	@Override
	protected Void doInBackground(Void param) {
		return performLogout(param);
	}

	protected Void performLogout(Void param) {
		// reset the alert flags and the account preferences
		Globals.setFlag("AlertBeautyProfile", true);
		Globals.setFlag("AlertUserID", true);
		AccountManager.clearAccountPrefs();

		// clear cached data
		if (clearCache) {
			// This uses the current token, so it must run before the token is nulled below.
			AccountManager.removeAccountIpc(accountId, AccountManager.instance.accountToken);
		}
		AccountManager.cachedRegion = null;
		AccountManager.instance.accountToken = null;
		BCTileImage.clearBCTileImages();

		// initialize the user info
		UserInfo info;
		// The token was nulled just above, so this check passes only if readAccountIpc restored
		// it. readAccountIpc runs only when useCurrentUser is set.
		if (useCurrentUser && AccountManager.readAccountIpc() && AccountManager.instance.accountToken != null) {
			info = AccountManager.getUserInfo();
		} else {
			info = new UserInfo();
		}

		NetworkManager.init();

		// notify the account listener
		AccountManager.instance.onUserInfoChanged(info);

		return null;
	}
}
