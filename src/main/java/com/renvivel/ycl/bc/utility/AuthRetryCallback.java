/*
 * A Weibo callback used when a share starts without a token. Once authorization succeeds it
 * retries the share using the manager's token. A failure passes the exception to the original
 * callback, if one was given.
 */
package com.renvivel.ycl.bc.utility;

import android.net.Uri;

import com.sina.weibo.sdk.exception.WeiboException;

class AuthRetryCallback implements WeiboCallback {
	final WeiboManager owner;
	final String text;
	final Uri imageUri;
	final WeiboCallback callback;

	AuthRetryCallback(WeiboManager owner, String text, Uri imageUri, WeiboCallback callback) {
		this.owner = owner;
		this.text = text;
		this.imageUri = imageUri;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		// owner.token is read at call time, after authorization has set it.
		owner.shareWithToken(owner.token, text, imageUri, callback);
	}

	@Override
	public void onFailure(WeiboException e) {
		if (callback != null) {
			callback.onFailure(e);
		}
	}
}
