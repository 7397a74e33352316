/*
 * Runs on the UI thread after a sign-in with no text result: shows an alert with empty title and
 * message whose dismissal runs ShareInFinishRunnable.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.utility.DialogUtils;

class ShareInErrorRunnable implements Runnable {

	final ShareInSignInListener signInListener;

	ShareInErrorRunnable(ShareInSignInListener signInListener)
	{
		this.signInListener = signInListener;
	}

	@Override
	public void run()
	{
		DialogUtils.showAlert(signInListener.activity,
				"",
				"",
				new ShareInFinishRunnable(this)
		);
	}
}
