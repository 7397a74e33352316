/*
 * Switches the diamond purchase screen to the ALI payment channel when clicked, and keeps the two
 * channel buttons mutually exclusive.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.pages.pay.PayChannel;

class AliPayClickListener implements View.OnClickListener {
	private final String channelName;
	final MyDiamondActivity activity;

	AliPayClickListener(final MyDiamondActivity activity) {
		this.activity = activity;
		channelName = PayChannel.ALI.channdlName;
	}

	@Override
	public void onClick(final View view) {
		// Nothing happens while Ali is already checked, so a repeat click does not prepare a
		// second order.
		if (!activity.aliPayButton.isChecked()) {
			activity.aliPayButton.setChecked(true);
			activity.wechatPayButton.setChecked(false);
			activity.prepareOrder(channelName);
		}
	}
}
