package com.renvivel.ycl.bc.utility;

import android.graphics.Bitmap;
import android.net.Uri;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.ImageUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.StatusesAPI;

/**
 * Posts the text as a Weibo status, with the image when one loads, off the main thread. The
 * outcome goes to the callback through WeiboRequestListener.
 */
class WeiboShareTask extends BackgroundTask<Void, Void, Void> {
	final WeiboManager owner;
	final Oauth2AccessToken token;
	final Uri imageUri;
	final String text;
	final WeiboCallback callback;

	WeiboShareTask(WeiboManager owner, Oauth2AccessToken token, Uri imageUri, String text, WeiboCallback callback) {
		this.owner = owner;
		this.token = token;
		this.imageUri = imageUri;
		this.text = text;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void param) {
		StatusesAPI statusesAPI = new StatusesAPI(owner.context, WeiboManager.APP_KEY, token);
		Bitmap bitmap = imageUri != null ? ImageUtils.loadBitmap(owner.context, imageUri) : null;
		if (bitmap != null) {
			statusesAPI.upload(text, bitmap, null, null, new WeiboRequestListener(this));
		} else {
			statusesAPI.update(text, null, null, new WeiboRequestListener(this));
		}
		return null;
	}
}
