/*
 * Click handler that opens the income-to-diamond screen, passing the incoming activity as the
 * launching context.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class AccountClickListener implements View.OnClickListener {

    final MyInComingActivity activity;

    AccountClickListener(MyInComingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher2.openIncomeToDiamond(activity);

    }

}
