/*
 * Handles the bind-account button: when the phone field holds a valid phone number, it binds that
 * number, but only in one server mode.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.utility.InputValidator;

class BindingClickListener implements View.OnClickListener {

    final BindingAccountActivity activity;


    BindingClickListener(BindingAccountActivity bindingAccountActivity) {
        this.activity = bindingAccountActivity;
    }

    @Override
    public void onClick(View view) {
        // An invalid number falls through silently, with no message shown.
        if (InputValidator.isPhoneNumber(this.activity.phoneInput.getText().toString())) {
            // The server mode's string form must equal "DEMO1" exactly; any other mode gets a
            // fixed toast instead of binding.
            if (Globals.getServerMode().toString().equals("DEMO1")) {
                this.activity.bindAccount(this.activity.phoneInput.getText().toString());
            } else {
                Globals.showToast((CharSequence) "\u6b64Server\u6682\u4e0d\u652f\u6301\u6b64\u529f\u80fd\uff0c\u8bf7\u5207\u6362Server\uff01");
            }
        }
    }


}
