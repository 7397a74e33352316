/*
 * Completes a delete: it notifies the callbackSetB listeners and removes the post from the
 * adapter, reached through DeletePostRunnable and DeleteCallback. On an error the row stays in the
 * list.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.utility.CallbackRegistry;

class DeletePostCallback extends AsyncCallback {
	final DeletePostRunnable parent;

	DeletePostCallback(DeletePostRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onDone(Object result) {
		onPostDeleted((Void) result);
	}

	public void onPostDeleted(Void result) {
		CallbackRegistry.callbackSetB.notifyCallbacks();
		parent.parent.adapter.removeModel(parent.parent.model);
	}

	@Override
	public void onError(int errorCode) {
	}
}
