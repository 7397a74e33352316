package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkUser;

/**
 * Shown while an e-mail account waits for validation (UserEmail, UserPassword). Once the user has
 * followed the mail, sendVerification signs in with the same credentials.
 */
public class RegisterVerifyActivity extends BaseActivity
{
	String userEmail;
	String userPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_activity_register_verify);
		setTopBarTitle(R.string.bc_register_verify_title);
		userEmail = getIntent().getStringExtra("UserEmail");
		userPassword = getIntent().getStringExtra("UserPassword");
		((TextView) findViewById(R.id.register_verify_email)).setText(userEmail);
		findViewById(R.id.register_verify_button).setOnClickListener(new RegisterVerifyClickListener(this));
	}

	final void sendVerification()
	{
		showProgress(null, null, null, null);
		NetworkUser.signInCL(userEmail, userPassword).done(new VerifySignInCallback(this));
	}
}
