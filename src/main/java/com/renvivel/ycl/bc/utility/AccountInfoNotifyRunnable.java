/*
 * A Runnable that delivers one UserInfo snapshot to every listener in the AccountManager's
 * accountListeners, in iteration order.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.ycl.bc.model.UserInfo;

class AccountInfoNotifyRunnable implements Runnable {
	final AccountManager manager;
	final UserInfo info;

	AccountInfoNotifyRunnable(AccountManager manager, UserInfo info) {
		this.manager = manager;
		this.info = info;
	}

	@Override
	public void run() {
		for (AccountInfoListener listener : manager.accountListeners) {
			listener.onAccountInfoChange(info);
		}
	}
}
