/*
 * Performs logout after confirmation: shows a progress indicator, then asks the setting activity
 * to log out with the account token and this device's push client id.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.igexin.sdk.PushManager;
import com.renvivel.ycl.bc.utility.AccountManager;

class LogoutRunnable implements Runnable {

	final LogoutClickListener logoutListener;

	LogoutRunnable(LogoutClickListener logoutListener)
	{
		this.logoutListener = logoutListener;
	}

	@Override
	public void run()
	{
		logoutListener.activity.showProgress(null, null, null, null);
		logoutListener.activity.logout(AccountManager.getAccountToken(), PushManager.getInstance().getClientid(logoutListener.activity));
	}
}
