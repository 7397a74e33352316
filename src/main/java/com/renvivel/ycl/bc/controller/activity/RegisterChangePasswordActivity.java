/*
 * Changes the signed-in account's password. onCreate keeps the three input fields for
 * ChangePasswordClickListener, which uses isValidPassword to check the form and then calls
 * changePassword. PasswordChangeCallback handles the server reply.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.InputValidator;

/**
 * Changes the password of the signed-in account. ChangePasswordClickListener checks the form and
 * calls changePassword; the screen closes with RESULT_OK once the server accepts the change.
 */
public class RegisterChangePasswordActivity extends BaseActivity
{
	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_activity_register_change_password);
		setTopBarTitle(R.string.bc_register_change_password);
		oldPasswordInput = (EditText) findViewById(R.id.register_old_password);
		newPasswordInput = (EditText) findViewById(R.id.register_new_password);
		confirmPasswordInput = (EditText) findViewById(R.id.register_confirm_password);
		findViewById(R.id.register_change_password).setOnClickListener(new ChangePasswordClickListener(this));
	}

	/**
	 * A password is 6 to 20 letters, digits or @.
	 */
	final boolean isValidPassword(String password)
	{
		// The length is checked first, so "abc12" (5 characters) fails before any character check.
		if (password.length() < 6 || password.length() > 20)
		{
			return false;
		}
		for (int i = 0; i < password.length(); i++)
		{
			// Every character must pass InputValidator.isAlphanumericChar; a single failing
			// character, such as a space, rejects the whole password.
			if (!InputValidator.isAlphanumericChar(password.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	final void changePassword()
	{
		// Progress is shown before the request goes out; the reply callback is expected to close
		// it.
		showProgress(null, null, null, null);
		// The current token and the raw field texts are sent untrimmed; the confirm field is not
		// part of the request.
		NetworkUser.changePassword(AccountManager.getAccountToken(), oldPasswordInput.getText().toString(), newPasswordInput.getText().toString())
				.done(new PasswordChangeCallback(this));
	}
}
