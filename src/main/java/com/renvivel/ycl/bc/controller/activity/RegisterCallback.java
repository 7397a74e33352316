/*
 * Handles the outcome of creating an email account. A successful result logs in by email source
 * and then either routes to profile editing when the returned user info is incomplete or finishes
 * sign-in; a result awaiting validation is turned into error 424. onError closes the progress
 * indicator and maps codes: 424 opens the verification screen with the typed id and password, 422
 * and 421 show locale and email messages, and anything else shows a network or unknown error
 * depending on connectivity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.widget.EditText;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BitmapUtils;
import com.renvivel.ycl.bc.utility.DialogUtils;

public class RegisterCallback extends AsyncCallback {

	final RegisterActivity activity;

	protected RegisterCallback(RegisterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onDone(Object obj)
	{
		handleCreateResult((NetworkUser.CreateCLAccountResult) obj);
	}

	protected void handleCreateResult(NetworkUser.CreateCLAccountResult cost_result)
	{
		if (cost_result.status.equals("OK"))
		{
			AccountManager.loginBySource(AccountManager.AccountSource.EMAIL);

			activity.profileIncomplete = !BitmapUtils.isUserInfoComplete(cost_result.result.userInfo);

			if (activity.profileIncomplete)
			{
				if (cost_result.result.userInfo != null)
				{
					// An incomplete profile is seeded with the account nickname as its display
					// name before the editor opens.
					cost_result.result.userInfo.displayName = AccountManager.getAccountNickname();
				}
				activity.openEditProfile(cost_result.result.token, cost_result.result.userInfo, -1L, -1L);
			}
			else
			{
				// Missing user info yields user id -1.
				activity.finishSignIn(cost_result.result.token, cost_result.result.userInfo, cost_result.result.userInfo != null ? cost_result.result.userInfo.id : -1L);
			}
		}
		else if (cost_result.status.equals("WaitValidate"))
		{
			// Routing through onError reuses its progress closing and verification-screen path;
			// any other status falls through with no action.
			onError(424);
		}
	}

	@Override
	protected void onError(final int error_code)
	{
		// Progress is closed first, for every error code.
		activity.closeProgress();

		if (error_code == 424)
		{
			EditText id_editview = (EditText) activity.findViewById(R.id.register_id);
			EditText password_editview = (EditText) activity.findViewById(R.id.register_password);

			// If either field is missing from the layout, the user is not sent on and only a log
			// entry is written.
			if (id_editview != null && password_editview != null)
			{
				String id = id_editview.getText().toString();
				String password = password_editview.getText().toString();

				ActivityLauncher2.openRegisterVerify(activity, id, password);
			}
			else
			{
				DebugLog.e("Edit views not exist");
			}
		}
		else if (error_code == 422)
		{
			// Each message is a localized prefix followed by the code's error string.
			String error_message = activity.getResources().getString(R.string.bc_register_error_invalid_locale) + NetworkUser.ErrorCode.toErrorString(error_code);
			DialogUtils.showMessage(activity, error_message);
		}
		else if (error_code == 421)
		{
			String error_message = activity.getResources().getString(R.string.bc_register_error_invalid_email) + NetworkUser.ErrorCode.toErrorString(error_code);
			DialogUtils.showMessage(activity, error_message);
		}
		else if (!NetworkCommon.isNetworkConnected())
		{
			String error_message = activity.getResources().getString(R.string.bc_register_error_network_unavailabe) + NetworkUser.ErrorCode.toErrorString(error_code);
			DialogUtils.showMessage(activity, error_message);
		}
		else
		{
			String error_message = activity.getResources().getString(R.string.bc_register_error_unknown_error) + NetworkUser.ErrorCode.toErrorString(error_code);
			AccountManager.notifyAccountChanged();
			DialogUtils.showMessage(activity, error_message);
		}
	}
}
