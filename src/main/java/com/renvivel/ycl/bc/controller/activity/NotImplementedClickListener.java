/*
 * Shows the not-implemented string as a toast on every click and changes no state.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

class NotImplementedClickListener implements View.OnClickListener {
	final LookDetailActivity activity;

	NotImplementedClickListener(final LookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Globals.showToast((CharSequence) activity.getResources().getString(R.string.ycl_not_implmenet));
	}
}
