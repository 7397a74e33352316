/*
 * A click asks the register-verify activity to send the verification, ignoring which view was
 * tapped.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class RegisterVerifyClickListener implements View.OnClickListener {

	final RegisterVerifyActivity activity;

	RegisterVerifyClickListener(RegisterVerifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.sendVerification();
	}
}
