/*
 * Handles the Weibo user-info reply started by WeiboManager.fetchUserInfo. The JSON response is
 * parsed into a WeiboAccountInfo and stored on the manager before the callback hears success. SDK
 * errors go to onFailure unchanged.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.model.Model;
import com.renvivel.ycl.bc.model.WeiboAccountInfo;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

class WeiboUserInfoListener implements RequestListener {
	final WeiboManager owner;
	final WeiboCallback callback;

	WeiboUserInfoListener(WeiboManager owner, WeiboCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onComplete(String response) {
		owner.accountInfo = Model.parseFromJSON(WeiboAccountInfo.class, response);

		if (callback != null) {
			callback.onSuccess();
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		if (callback != null) {
			callback.onFailure(e);
		}
	}
}
