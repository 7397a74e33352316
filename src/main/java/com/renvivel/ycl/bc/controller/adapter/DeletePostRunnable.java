/*
 * Confirm action of the delete dialog. It sends the delete request for the post's id with the
 * login token and handles the reply in DeletePostCallback.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.ycl.bc.model.network.NetworkPost;

class DeletePostRunnable implements Runnable {
	final DeleteCallback parent;
	final String accountToken;

	DeletePostRunnable(DeleteCallback parent, String accountToken) {
		this.parent = parent;
		this.accountToken = accountToken;
	}

	@Override
	public void run() {
		NetworkPost.deletePost(accountToken, parent.model.postId).done(new DeletePostCallback(this));
	}
}
