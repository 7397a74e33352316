package com.renvivel.ycl.bc.controller.adapter;

/**
 * Cancel action of the delete confirmation dialog; running it changes nothing.
 */
class DeleteCancelRunnable implements Runnable {
	final DeleteCallback parent;
	DeleteCancelRunnable(DeleteCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
	}
}
