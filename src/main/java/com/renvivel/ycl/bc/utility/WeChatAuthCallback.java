/*
 * Receives WeChat login outcomes: either the access-token result, or the auth response, which
 * AccessTokenTask passes as null on error.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.ycl.bc.model.network.NetworkWeChat.AccessTokenResult;
import com.tencent.mm.sdk.modelmsg.SendAuth.Resp;

public interface WeChatAuthCallback {
	public void onAccessTokenResult(AccessTokenResult result);

	public void onAuthResponse(Resp response);
}
