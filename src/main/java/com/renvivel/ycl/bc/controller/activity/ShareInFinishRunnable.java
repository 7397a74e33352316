/*
 * Closes the share-in activity, reached back through the error runnable and sign-in listener that
 * created it.
 */
package com.renvivel.ycl.bc.controller.activity;

class ShareInFinishRunnable implements Runnable {

	final ShareInErrorRunnable errorRunnable;

	ShareInFinishRunnable(ShareInErrorRunnable errorRunnable)
	{
		this.errorRunnable = errorRunnable;
	}

	@Override
	public void run()
	{
		errorRunnable.signInListener.activity.finish();
	}
}
