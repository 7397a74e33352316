package com.renvivel.ycl.bc.utility;

import android.content.Context;

import com.renvivel.ycl.bc.model.network.NetworkWeChat.AccessTokenResult;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The WeChat link: the SDK api that sends requests, and the state its tasks share (the last
 * access token, and the callbacks waiting for an auth or share response).
 */
public class WeChatManager {
	/** Side of the square thumbnail a shared webpage carries. */
	static final int THUMB_SIZE = 150;

	static AccessTokenResult accessTokenResult;
	static WeChatAuthCallback authCallback;
	static ShareCallback shareCallback;

	final IWXAPI api;

	public WeChatManager(Context context) {
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
	}

	/**
	 * A transaction id unique to this request: its type followed by the current time.
	 */
	String createTransaction(String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
