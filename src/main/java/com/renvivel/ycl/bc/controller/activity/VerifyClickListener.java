package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class VerifyClickListener implements View.OnClickListener {

    final PhoneLoginActivity activity;

    VerifyClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Setting -1 makes the next tick decrement to -2, which is below zero and so stops the
        // countdown and re-enables sending. Only the code is trimmed.
        activity.countdownSeconds = -1;
        activity.verifyCode(activity.phoneInput.getText().toString(),
                activity.codeInput.getText().toString().trim());
    }

}
