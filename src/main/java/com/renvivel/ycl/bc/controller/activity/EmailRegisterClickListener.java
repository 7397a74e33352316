/*
 * Hands every click on its view to the registration screen's registerByEmail; it holds only that
 * activity and adds no checks of its own.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class EmailRegisterClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    EmailRegisterClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.registerByEmail();
    }


}
