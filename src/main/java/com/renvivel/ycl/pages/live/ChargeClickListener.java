/*
 * Recharge button on a gift page. When DebugLog.allowCharge is false it only shows a toast;
 * otherwise it launches WXPayEntryActivity from the page's activity.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.appnav.Globals;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.wxapi.WXPayEntryActivity;

class ChargeClickListener implements View.OnClickListener {
	final GiftFragment page;

	ChargeClickListener(GiftFragment page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (!DebugLog.allowCharge) {
			Globals.showToast("当前版本暂不支持~");
		} else {
			ActivityLauncher.from(page.getActivity()).setTarget(WXPayEntryActivity.class).start();
		}
	}
}
