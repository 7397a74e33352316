/*
 * Login callback for deleting a post. With a token, it shows a confirmation dialog: confirming
 * runs DeletePostRunnable with that token, and cancelling does nothing. A null token shows
 * nothing, and the other two outcomes only show a toast.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.utility.AccountCallback;
import com.renvivel.ycl.bc.utility.DialogUtils;

class DeleteCallback implements AccountCallback {
	final AbstractPostAdapter adapter;
	final Post model;
	DeleteCallback(AbstractPostAdapter adapter, Post model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onSuccessWithText(final String accountToken) {
		if (accountToken != null) {
			DialogUtils.showConfirmDialog(adapter.activity, "",
					adapter.activity.getResources().getString(R.string.bc_post_delete_confirm_text),
					adapter.activity.getResources().getString(R.string.bc_post_delete),
					new DeletePostRunnable(DeleteCallback.this, accountToken),
					adapter.activity.getResources().getString(R.string.bc_post_cancel),
					new DeleteCancelRunnable(DeleteCallback.this));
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
