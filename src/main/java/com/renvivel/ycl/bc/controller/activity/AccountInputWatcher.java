/*
 * Forwards every text edit to the Alipay form check, so the verify button tracks the current
 * input.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the Alipay form after each edit: see AlipayAccountInfoActivity.updateVerifyButton.
 */
class AccountInputWatcher implements TextWatcher {

    final AlipayAccountInfoActivity activity;

    AccountInputWatcher(AlipayAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, deletions included; the two earlier hooks stay empty because
        // only the final text is checked.
        activity.updateVerifyButton();
    }
}
