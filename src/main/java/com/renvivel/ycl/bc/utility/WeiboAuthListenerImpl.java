/*
 * Connects Weibo SDK authorization to a WeiboCallback. On completion, the bundle becomes the
 * manager's token and is saved. Cancellation and exceptions become onFailure. A null bundle on
 * completion calls neither callback method.
 */
package com.renvivel.ycl.bc.utility;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthListenerImpl implements WeiboAuthListener {
	final WeiboManager owner;
	final WeiboCallback callback;

	WeiboAuthListenerImpl(WeiboManager owner, WeiboCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onComplete(Bundle bundle) {
		if (bundle != null) {
			// The token is set in memory before the background save starts, so onSuccess can use
			// it right away.
			owner.token = Oauth2AccessToken.parseAccessToken(bundle);
			owner.saveToken(bundle);

			if (callback != null) {
				callback.onSuccess();
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		if (callback != null) {
			callback.onFailure(e);
		}
	}

	@Override
	public void onCancel() {
		if (callback != null) {
			callback.onFailure(new WeiboException("Cancelled"));
		}
	}
}
