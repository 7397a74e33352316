/*
 * Validates the change-password form on click and calls changePassword only when every check
 * passes. Checks run in a fixed order: old password non-empty, new equals confirmation, new passes
 * the activity's format rule, and new differs from old; the first failure shows an alert and moves
 * focus to the field that needs fixing.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.DialogUtils;

class ChangePasswordClickListener implements View.OnClickListener {

	final RegisterChangePasswordActivity activity;

	ChangePasswordClickListener(RegisterChangePasswordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		String oldPassword = activity.oldPasswordInput.getText().toString();
		String newPassword = activity.newPasswordInput.getText().toString();
		String confirmPassword = activity.confirmPasswordInput.getText().toString();

		if (oldPassword.length() == 0)
		{
			DialogUtils.showAlert(activity,
					activity.getResources().getString(R.string.bc_dialog_title_alert),
					activity.getResources().getString(R.string.bc_register_error_invalid_oldpassword), null);

			activity.oldPasswordInput.requestFocus();
		}
		else if (!newPassword.equals(confirmPassword))
		{
			DialogUtils.showAlert(activity,
					activity.getResources().getString(R.string.bc_dialog_title_alert),
					activity.getResources().getString(R.string.bc_register_error_not_match_password), null);

			activity.confirmPasswordInput.requestFocus();
		}
		else if (!activity.isValidPassword(newPassword))
		{
			DialogUtils.showAlert(activity,
					activity.getResources().getString(R.string.bc_dialog_title_alert),
					activity.getResources().getString(R.string.bc_register_error_invalid_password_format), null);

			activity.newPasswordInput.requestFocus();
		}
		else if (oldPassword.equals(newPassword))
		{
			DialogUtils.showAlert(activity,
					activity.getResources().getString(R.string.bc_dialog_title_alert),
					activity.getResources().getString(R.string.bc_register_error_same_password), null);

			activity.newPasswordInput.requestFocus();
		}
		else
		{
			activity.changePassword();
		}
	}
}
