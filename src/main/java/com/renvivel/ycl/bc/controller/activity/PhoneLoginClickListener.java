/*
 * Click listener on the register screen that opens the phone login screen through
 * ActivityLauncher2, whichever view was clicked.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class PhoneLoginClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    PhoneLoginClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher2.openPhoneLogin(activity);
    }


}
