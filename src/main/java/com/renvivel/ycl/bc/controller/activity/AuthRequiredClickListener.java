/*
 * Click handler that shows the incoming activity's dialog with the authentication-needed bonus
 * message string; it takes no other action.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;

class AuthRequiredClickListener implements View.OnClickListener {

    final MyInComingActivity activity;

    AuthRequiredClickListener(MyInComingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialogMessage(activity.getResources().getString(R.string.ycl_get_bonus_need_authentication));
    }

}
