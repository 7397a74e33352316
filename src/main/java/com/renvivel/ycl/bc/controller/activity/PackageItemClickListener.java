/*
 * Handles a tap in the diamond package list. The package at the tapped position supplies the id,
 * and payType chooses which activity entry point receives it.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renvivel.ycl.bc.model.Payment;
import com.pf.common.utility.Log;

import java.util.List;

class PackageItemClickListener implements AdapterView.OnItemClickListener {
	final MyDiamondActivity activity;
	final String payType;
	final List packages;

	PackageItemClickListener(final MyDiamondActivity activity, final String payType, final List packages) {
		this.activity = activity;
		this.payType = payType;
		this.packages = packages;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Only the exact string "wechat" takes the first branch; any other value, null included,
		// goes to access$6100.
		if ("wechat".equals(payType)) {
			MyDiamondActivity.access$2900(activity, ((Payment.Package) packages.get(position)).id);
			Log.debug("alexmorgan", "alexmorgan");
		} else {
			MyDiamondActivity.access$6100(activity, ((Payment.Package) packages.get(position)).id);
		}
	}
}
