/*
 * The outcome of a Weibo operation: success, or failure with the SDK's WeiboException.
 */
package com.renvivel.ycl.bc.utility;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboCallback {
	public void onSuccess();

	public void onFailure(WeiboException e);
}
