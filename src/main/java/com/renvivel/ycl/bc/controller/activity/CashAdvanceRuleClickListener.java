package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;

/**
 * Opens the cash-advance rule page. Its title and address both come from string resources, so the
 * page can change without code edits.
 */
class CashAdvanceRuleClickListener implements View.OnClickListener {
    final CashAdvanceSuccessfulActivity activity;

    CashAdvanceRuleClickListener(CashAdvanceSuccessfulActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        com.renvivel.appnav.ActivityLauncher2.openAboutUsDetail(activity,
                activity.getResources().getString(R.string.ycl_about_cash_advance_rule),
                activity.getResources().getString(R.string.ycl_about_cash_advance_rule_url), false);
    }
}
