/*
 * Applies a WeChat userinfo result in the background. A null result reports an empty-response
 * error and returns null. Otherwise the nickname is copied into the held UserInfo and the result
 * is passed on. Errors are logged under a NetworkWeChat.userinfo tag.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkManager.NetworkErrorCode;
import com.renvivel.ycl.bc.model.network.NetworkWeChat.UserinfoResult;

class UserInfoUpdateTask extends BackgroundTask<UserinfoResult, Void, UserinfoResult> {
	final WeChatManager owner;
	final UserInfo info;

	UserInfoUpdateTask(WeChatManager owner, UserInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	protected UserinfoResult doInBackground(UserinfoResult result) {
		return applyUserInfo(result);
	}

	protected UserinfoResult applyUserInfo(UserinfoResult result) {
		if (result == null) {
			reportError(NetworkErrorCode.E_EMPTY_RESPONSE.getValue());
			result = null;
		} else {
			// This changes the UserInfo given at construction, so anyone holding that object sees
			// the new name.
			info.displayName = result.nickname;
		}

		return result;
	}

	@Override
	protected void onError(int errorCode) {
		super.onError(errorCode);

		DebugLog.e("NetworkWeChat.userinfo: ", errorCode);
	}
}
