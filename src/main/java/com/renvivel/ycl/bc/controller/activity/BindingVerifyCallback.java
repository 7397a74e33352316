/*
 * Handles the reply to a phone verification: success shows a toast, sets RESULT_OK with the phone
 * in the BindingPhone extra and finishes the screen, while any error only shows a toast and leaves
 * the screen open for another try.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Intent;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.UserInfo;

/**
 * A right code closes the binding screen with the phone as its result; a wrong one says so.
 */
class BindingVerifyCallback extends AsyncCallback<UserInfo.VerifyResponse> {
    final BindingAccountActivity activity;
    final String phone;

    BindingVerifyCallback(BindingAccountActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected void onDone(UserInfo.VerifyResponse response) {
        Globals.showToast((CharSequence) activity.getResources().getString(R.string.ycl_alipay_btn_binding_success));
        // The screen that started this one for a result reads the bound phone from the
        // BindingPhone extra; setResult has to come before finish for the result to be delivered.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("BindingPhone", phone));
        activity.finish();
    }

    @Override
    protected void onError(int httpCode) {
        // The HTTP code is not inspected, so every failure shows the same wrong-code message.
        Globals.showToast((CharSequence) activity.getResources().getString(R.string.ycl_alipay_btn_binding_wrong));
    }
}
