/*
 * Calls onSuccess on AccountManager's pending callback once, then clears it. Nothing happens when
 * no callback is pending.
 */
package com.renvivel.ycl.bc.utility;

final class SuccessCallbackRunnable implements Runnable {
	@Override
	public void run() {
		if (AccountManager.instance.callback == null) {
			return;
		}

		AccountManager.instance.callback.onSuccess();
		AccountManager.instance.callback = null;
	}
}
