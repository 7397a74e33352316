/*
 * Completion handler for the AccountManager.updateAccount call started in
 * WeiboManager.updateUserInfo. It logs a fixed message once the result arrives and does not read
 * the Boolean value.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.appnav.Globals;

class UserInfoUpdateCallback extends AsyncCallback<Boolean> {
	final WeiboManager owner;

	UserInfoUpdateCallback(WeiboManager owner) {
		this.owner = owner;
	}

	@Override
	protected void onDone(Boolean result) {
		logUpdateSuccess(result);
	}

	protected void logUpdateSuccess(Boolean success) {
		Globals.logMessage("Update userInfo Success");
	}
}
