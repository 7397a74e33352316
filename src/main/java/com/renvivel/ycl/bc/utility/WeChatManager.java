package com.renvivel.ycl.bc.utility;

import android.content.Context;

import com.renvivel.ycl.bc.model.network.NetworkWeChat.AccessTokenResult;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Holds the WeChat API handle and the state its sign-in and share tasks hand on: the last access
 * token, and the callbacks waiting for WeChat's answer.
 */
public class WeChatManager {
	/**
	 * Side of the square thumbnail sent with a shared webpage.
	 */
	static final int THUMB_SIZE = 150;

	static AccessTokenResult accessTokenResult;
	static WeChatAuthCallback authCallback;
	static ShareCallback shareCallback;

	final IWXAPI api;

	public WeChatManager(Context context) {
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	/**
	 * A transaction id unique to this request, e.g. "appdata1450000000000".
	 */
	String createTransaction(String type) {
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
