/*
 * Runs the Alipay SDK payment for a prepared order string and passes the SDK's result string back
 * to the activity's payHandler.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayRunnable implements Runnable {
	final MyDiamondActivity activity;
	final String orderInfo;

	AliPayRunnable(final MyDiamondActivity activity, final String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		final String result = new PayTask(activity).pay(orderInfo, true);
		final Message message = new Message();
		// The handler receives what = 1 as the tag for this payment result, with the result string
		// in obj.
		message.what = 1;
		message.obj = result;
		activity.payHandler.sendMessage(message);
	}
}
