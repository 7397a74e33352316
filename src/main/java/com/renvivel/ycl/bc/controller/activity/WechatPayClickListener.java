/*
 * Switches the diamond purchase screen to the WECHAT payment channel when clicked, and keeps the
 * two channel buttons mutually exclusive.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.pages.pay.PayChannel;

class WechatPayClickListener implements View.OnClickListener {
	private final String channelName;
	final MyDiamondActivity activity;

	WechatPayClickListener(final MyDiamondActivity activity) {
		this.activity = activity;
		channelName = PayChannel.WECHAT.channdlName;
	}

	@Override
	public void onClick(final View view) {
		// Nothing happens while WeChat is already checked, so a repeat click does not prepare a
		// second order.
		if (!activity.wechatPayButton.isChecked()) {
			activity.aliPayButton.setChecked(false);
			activity.wechatPayButton.setChecked(true);
			activity.prepareOrder(channelName);
		}
	}
}
