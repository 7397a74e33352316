package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;

import com.renvivel.appnav.R;
import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.DialogUtils;

/**
 * Result of signing in from RegisterVerifyActivity. A validated account is stored and the screen
 * closes with RESULT_OK; one still waiting (WaitValidate) keeps the screen with a message.
 */
class VerifySignInCallback extends AsyncCallback<NetworkUser.CreateCLAccountResult> {

	final RegisterVerifyActivity activity;

	VerifySignInCallback(RegisterVerifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onDone(NetworkUser.CreateCLAccountResult result)
	{
		activity.closeProgress();
		if ("OK".equals(result.status))
		{
			AccountManager.loginBySource(AccountManager.AccountSource.EMAIL);
			AccountManager.updateAccount(result.result.token, result.result.userInfo, false);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
		else
		{
			DialogUtils.showMessage(activity, activity.getResources().getString(R.string.bc_register_verify_waiting));
		}
	}

	@Override
	protected void onError(int errorCode)
	{
		activity.closeProgress();
		DialogUtils.showMessage(activity, activity.getResources().getString(R.string.bc_register_error_unknown_error) + NetworkUser.ErrorCode.toErrorString(errorCode));
	}
}
