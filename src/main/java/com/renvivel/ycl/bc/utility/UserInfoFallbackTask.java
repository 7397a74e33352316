/*
 * A background task that loads nothing. It reports the fixed error code -2147483644 and returns a
 * null UserinfoResult.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.network.NetworkWeChat.UserinfoResult;

class UserInfoFallbackTask extends BackgroundTask<Void, Void, UserinfoResult> {
	final WeChatManager owner;

	UserInfoFallbackTask(WeChatManager owner) {
		this.owner = owner;
	}

	@Override
	protected UserinfoResult doInBackground(Void param) {
		return loadUserInfo(param);
	}

	protected UserinfoResult loadUserInfo(Void param) {
		reportError(-2147483644);
		return null;
	}
}
