/*
 * Sends the typed phone and code for verification with country code 86, and hands the reply and
 * the phone to BindingVerifyCallback.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.model.network.NetworkUser;

/**
 * Checks the code sent to the phone; BindingVerifyCallback reports the outcome.
 */
class BindingSubmitClickListener implements View.OnClickListener {

    final BindingAccountActivity activity;

    BindingSubmitClickListener(BindingAccountActivity bindingAccountActivity) {
        this.activity = bindingAccountActivity;
    }

    @Override
    public void onClick(View view) {
        // The phone is read untrimmed while the code is trimmed; this same phone string is what
        // the callback later returns as the result.
        String phone = this.activity.phoneInput.getText().toString();
        NetworkUser.verifyPhone(phone, "86", this.activity.codeInput.getText().toString().trim()).done(new BindingVerifyCallback(this.activity, phone));
    }


}
