/*
 * The task holds the manager, token, image uri, message and callback. In the background it loads
 * the image, then starts the upload with a listener built on this task, through which the reply
 * reaches callback.
 */
package com.renvivel.ycl.bc.utility;

import android.graphics.Bitmap;
import android.net.Uri;

import com.renvivel.appnav.Globals;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.ImageUtils;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.StatusesAPI;

/**
 * Posts the message with the image to Weibo, off the main thread; the outcome reaches callback
 * through WeiboRequestListener.
 */
class WeiboShareTask extends BackgroundTask<Void, Void, Void> {
	final WeiboManager owner;
	final Oauth2AccessToken token;
	final Uri imageUri;
	final String message;
	final WeiboCallback callback;

	WeiboShareTask(WeiboManager owner, Oauth2AccessToken token, Uri imageUri, String message, WeiboCallback callback) {
		this.owner = owner;
		this.token = token;
		this.imageUri = imageUri;
		this.message = message;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void param) {
		// Without an image uri the status is uploaded with a null bitmap.
		Bitmap bitmap = imageUri != null ? ImageUtils.loadBitmap(Globals.getAppContext(), imageUri) : null;
		// The manager's context and WeiboManager's app key go to the StatusesAPI along with the
		// token.
		new StatusesAPI(owner.context, WeiboManager.APP_KEY, token).upload(message, bitmap, null, null, new WeiboRequestListener(this));
		return null;
	}
}
