/*
 * Passes the result of a Weibo share request to the share task's callback. The raw response or the
 * error text is logged first. Then onSuccess or onFailure is called, if a callback is set.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.utility.DebugLog;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

class WeiboRequestListener implements RequestListener {
	final WeiboShareTask task;

	WeiboRequestListener(WeiboShareTask task) {
		this.task = task;
	}

	@Override
	public void onComplete(String response) {
		DebugLog.log(response);
		if (task.callback != null) {
			task.callback.onSuccess();
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		DebugLog.log(e != null && e.toString() != null ? e.toString() : "Unknow error");
		if (task.callback != null) {
			task.callback.onFailure(e);
		}
	}
}
