/*
 * Delegates a click on the cancel control to the register activity's cancelRegister and keeps no
 * state of its own.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final RegisterActivity activity;


    CancelClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.cancelRegister();
    }


}
