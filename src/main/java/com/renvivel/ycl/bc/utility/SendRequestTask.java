/*
 * Takes the WeChat request built in the background and sends it through the owner's api. A null
 * request, or sendReq returning false, reports failure to the share callback and clears
 * WeChatManager's static shareCallback.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.utility.AsyncCallback;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req;

class SendRequestTask extends AsyncCallback<Req> {
	final WeChatManager owner;
	final ShareCallback callback;

	SendRequestTask(WeChatManager owner, ShareCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	protected void onDone(Req result) {
		sendRequest(result);
	}

	protected void sendRequest(Req request) {
		if (request == null) {
			// failed to build a request
			if (callback != null) {
				callback.onFailure();
				WeChatManager.shareCallback = null;
			}
			return;
		}

		boolean ok = owner.api.sendReq(request);
		if (callback != null && !ok) {
			// failed to send the request
			callback.onFailure();
			WeChatManager.shareCallback = null;
		}
	}
}
