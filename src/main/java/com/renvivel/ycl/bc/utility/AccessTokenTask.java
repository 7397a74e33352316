/*
 * Handles the WeChat access-token result in the background. A non-null result is stored in
 * WeChatManager's static field and passed once to any pending auth callback. A null result or an
 * error ends the pending auth with a null response.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.model.network.NetworkManager.NetworkErrorCode;
import com.renvivel.ycl.bc.model.network.NetworkWeChat.AccessTokenResult;

final class AccessTokenTask extends BackgroundTask<AccessTokenResult, Void, Void> {
	@Override
	protected Void doInBackground(AccessTokenResult result) {
		if (result == null) {
			reportError(NetworkErrorCode.E_EMPTY_RESPONSE.getValue());
		} else {
			WeChatManager.accessTokenResult = result;
			if (WeChatManager.authCallback != null) {
				WeChatManager.authCallback.onAccessTokenResult(result);
				// The callback is cleared after the call, so one auth attempt reaches it at most
				// once.
				WeChatManager.authCallback = null;
			}
		}

		return null;
	}

	@Override
	protected void onError(int errorCode) {
		super.onError(errorCode);

		DebugLog.e("NetworkWeChat.accessToken: ", errorCode);
		if (WeChatManager.authCallback != null) {
			WeChatManager.authCallback.onAuthResponse(null);
			WeChatManager.authCallback = null;
		}
	}
}
