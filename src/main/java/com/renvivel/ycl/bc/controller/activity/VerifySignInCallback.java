package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Intent;

import com.renvivel.appnav.R;
import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.DialogUtils;

/**
 * Result of signing in from RegisterVerifyActivity. A validated account closes the screen with
 * RESULT_OK, its token and user; one still waiting (WaitValidate) keeps the screen with a message.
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
			// RegisterActivity stores the account and goes on, as after a direct sign-up.
			Intent data = new Intent().putExtra("AccountToken", result.result.token).putExtra("UserInfo", result.result.userInfo.toString());
			activity.setResult(Activity.RESULT_OK, data);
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
