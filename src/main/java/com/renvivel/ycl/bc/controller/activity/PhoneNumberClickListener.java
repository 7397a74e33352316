package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class PhoneNumberClickListener implements View.OnClickListener {

    final PhoneLoginActivity activity;

    PhoneNumberClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input sends nothing. Otherwise the untrimmed text is what gets sent.
        if (activity.phoneInput.getText().toString().trim().length() > 0) {
            activity.sendCode(activity.phoneInput.getText().toString());
        }
    }

}
