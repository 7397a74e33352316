/*
 * Passes text to AccountManager's pending callback through onSuccessWithText, then clears it so it
 * fires only once. With no callback pending it does nothing.
 */
package com.renvivel.ycl.bc.utility;

final class StringCallbackRunnable implements Runnable {
	final String text;

	StringCallbackRunnable(String text) {
		this.text = text;
	}

	@Override
	public void run() {
		if (AccountManager.instance.callback == null) {
			return;
		}

		AccountManager.instance.callback.onSuccessWithText(this.text);
		AccountManager.instance.callback = null;
	}
}
