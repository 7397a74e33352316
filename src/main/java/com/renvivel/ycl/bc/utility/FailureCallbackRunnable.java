/*
 * Calls onFailure on AccountManager's pending callback once, then clears it. Nothing happens when
 * no callback is pending.
 */
package com.renvivel.ycl.bc.utility;

final class FailureCallbackRunnable implements Runnable {
	@Override
	public void run() {
		if (AccountManager.instance.callback == null) {
			return;
		}

		AccountManager.instance.callback.onFailure();
		AccountManager.instance.callback = null;
	}
}
