/*
 * Login callback for reporting a post. With a token, it opens the report dialog for the post's id
 * with type "Post" and source POST. A null token does nothing, and the other two outcomes show a
 * toast.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.utility.AccountCallback;
import com.renvivel.ycl.bc.utility.DialogUtils;

class ReportCallback implements AccountCallback {
	final AbstractPostAdapter adapter;
	final Post model;
	ReportCallback(AbstractPostAdapter adapter, Post model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onSuccessWithText(final String accountToken) {
		if (accountToken != null) {
			DialogUtils.showReportDialog(adapter.activity, accountToken, "Post", model.postId, DialogUtils.ReportSource.POST, null);
		}
	}

	@Override
	public void onSuccess() {
		Globals.showToast("Get AccountToken Fail");
	}

	@Override
	public void onFailure() {
		Globals.showToast("Get AccountToken Cancel");
	}
}
