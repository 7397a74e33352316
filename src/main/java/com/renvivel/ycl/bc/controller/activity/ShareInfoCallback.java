/*
 * Copies the share details from the LookShare reply into the activity's share fields.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.network.LookShare;
import com.renvivel.utility.AsyncCallback;

class ShareInfoCallback extends AsyncCallback {
	final LookDetailActivity activity;

	ShareInfoCallback(final LookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onDone(final Object result) {
		applyShare((LookShare) result);
	}

	protected void applyShare(final LookShare result) {
		activity.shareContext = result.shareContext;
		// The names cross over here: shareKey receives shareCover and shareText receives shareUrl.
		activity.shareKey = result.shareCover;
		activity.shareTitle = result.shareTitle;
		activity.shareText = result.shareUrl;
	}
}
