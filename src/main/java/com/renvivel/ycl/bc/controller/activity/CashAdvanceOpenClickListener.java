/*
 * Click listener of the incoming screen that opens the cash-advance screen, using the activity as
 * context; it keeps no state beyond that activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

/**
 * Opens the cash-advance screen from the incoming activity.
 */
class CashAdvanceOpenClickListener implements View.OnClickListener {

    final MyInComingActivity activity;

    CashAdvanceOpenClickListener(MyInComingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher2.openCashAdvance(activity);
    }

}
