package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

/**
 * Submits the cash advance. An empty or zero amount, or one above what the points are worth
 * (minimumAmount, set from the statistic), is refused with a toast.
 */
class CashAdvanceSubmitClickListener implements View.OnClickListener {

    final CashAdvanceActivity activity;

    CashAdvanceSubmitClickListener(CashAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String input = activity.moneyInput.getText().toString().trim();
        float money;
        try {
            money = input.isEmpty() ? 0 : Float.parseFloat(input);
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            Globals.showToast((CharSequence) activity.getResources().getString(R.string.ycl_alipay_advance_empty));
        } else if (money > activity.minimumAmount) {
            Globals.showToast((CharSequence) activity.getResources().getString(R.string.ycl_alipay_advance_exceed));
        } else {
            ActivityLauncher2.openCashAdvanceSuccess(activity, activity.maskedPhoneText.getText().toString(), money);
        }
    }

}
