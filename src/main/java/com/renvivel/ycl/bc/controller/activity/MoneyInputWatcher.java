/*
 * Watches the amount field of the cash advance screen. After every edit it enables the advance
 * button only when the trimmed text is not empty; the amount itself is not parsed here.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the advance button only while an amount is entered.
 */
class MoneyInputWatcher implements TextWatcher {

    final CashAdvanceActivity activity;

    MoneyInputWatcher(CashAdvanceActivity activity) {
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
        // Whitespace alone counts as empty: "  " disables the button, while "0" or "abc" enables
        // it.
        activity.advanceButton.setEnabled(s.toString().trim().length() > 0);
    }

}
