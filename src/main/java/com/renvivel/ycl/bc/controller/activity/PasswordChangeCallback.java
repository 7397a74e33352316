/*
 * Callback for a password change request. Both outcomes first close the progress dialog, so it
 * never stays on screen.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;

import com.renvivel.appnav.R;
import com.renvivel.model.Model;
import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.DialogUtils;

/**
 * Result of RegisterChangePasswordActivity.changePassword: success closes the screen, a refused
 * old password (420) or any other error shows a message.
 */
class PasswordChangeCallback extends AsyncCallback<Model> {

	final RegisterChangePasswordActivity activity;

	PasswordChangeCallback(RegisterChangePasswordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onDone(Model result)
	{
		activity.closeProgress();
		// The result is set before finish so the calling screen receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	protected void onError(int errorCode)
	{
		activity.closeProgress();
		// Only 420 selects the old-password message; any other code, such as 500, gets the
		// unknown-error text.
		int message = errorCode == 420 ? R.string.bc_register_error_invalid_oldpassword : R.string.bc_register_error_unknown_error;
		// The code's own text from toErrorString is appended to the localized message.
		DialogUtils.showMessage(activity, activity.getResources().getString(message) + NetworkUser.ErrorCode.toErrorString(errorCode));
	}
}
