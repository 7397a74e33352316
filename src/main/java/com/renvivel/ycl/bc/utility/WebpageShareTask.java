/*
 * Builds a WeChat webpage-share request in the background. It loads the image at imageUri and
 * scales it to a square thumbnail. It wraps the URL, title and description in a WXMediaMessage and
 * picks either the chat or the timeline scene. Any exception during these steps produces a null
 * request.
 */
package com.renvivel.ycl.bc.utility;

import android.graphics.Bitmap;
import android.net.Uri;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.ImageUtils;
import com.renvivel.appnav.Globals;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

class WebpageShareTask extends BackgroundTask<Void, Void, Req> {
	final WeChatManager owner;
	final Uri imageUri;
	final String webpageUrl;
	final String title;
	final String description;
	final boolean toTimeline;

	WebpageShareTask(WeChatManager owner, Uri imageUri, String webpageUrl, String title, String description, boolean toTimeline) {
		this.owner = owner;
		this.imageUri = imageUri;
		this.webpageUrl = webpageUrl;
		this.title = title;
		this.description = description;
		this.toTimeline = toTimeline;
	}

	@Override
	protected Req doInBackground(Void param) {
		return buildRequest(param);
	}

	protected Req buildRequest(Void param) {
		Req request;

		try {
			// load the image
			Bitmap bitmap = ImageUtils.loadBitmap(Globals.getAppContext(), imageUri);
			// Both sides are scaled to THUMB_SIZE with filtering, ignoring aspect ratio, so an
			// 800x600 image becomes a square. If the image fails to load, the share goes ahead
			// without a thumbnail.
			Bitmap thumb = bitmap != null ? Bitmap.createScaledBitmap(bitmap, WeChatManager.THUMB_SIZE, WeChatManager.THUMB_SIZE, true) : null;

			// initialize a new WXWebpageObject
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = this.webpageUrl;

			// initialize a WXMediaMessage using the WXWebpageObject
			// and attach the thumbnail
			WXMediaMessage message = new WXMediaMessage(webpage);
			message.title = this.title;
			message.description = this.description;
			if (thumb != null) {
				message.setThumbImage(thumb);
			}

			// build the request
			request = new Req();
			// The transaction string identifies this request in the SDK's later response; the
			// owner builds it from the "appdata" prefix.
			request.transaction = owner.createTransaction("appdata");
			request.message = message;
			// toTimeline false sends to a chat session; true posts to the timeline.
			if (!toTimeline) {
				request.scene = SendMessageToWX.Req.WXSceneSession;
			} else {
				request.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
		} catch (Exception e) {
			e.printStackTrace();
			request = null;
		}

		return request;
	}
}
