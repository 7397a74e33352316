/*
 * Account callback for share-in sign-in: a text result is passed as a URL to the web-view setup on
 * the UI thread, plain success shows the error alert there, and failure finishes the activity
 * directly.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.utility.AccountCallback;

class ShareInSignInListener implements AccountCallback {

	final ShareInActivity activity;

	ShareInSignInListener(ShareInActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccessWithText(String result)
	{
		activity.runOnUiThread(new ShareInWebViewRunnable(this, result));
	}

	@Override
	public void onSuccess()
	{
		activity.runOnUiThread(new ShareInErrorRunnable(this));
	}

	@Override
	public void onFailure()
	{
		DebugLog.log("Sign in abort");
		activity.finish();
	}

}
