package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;

/**
 * Passes the verify response through unchanged so that get() in VerifyPhoneTask returns it.
 */
class VerifyPhoneCallback extends BackgroundTask {

    final VerifyPhoneTask task;

    VerifyPhoneCallback(VerifyPhoneTask task) {
        super();
        this.task = task;
    }

    @Override
    protected Object doInBackground(Object o) {
        return echoResponse((UserInfo.VerifyResponse) o);
    }

    protected UserInfo.VerifyResponse echoResponse(UserInfo.VerifyResponse verifyResponse) {
        return verifyResponse;
    }

    @Override
    protected void onError(int response) {
        Globals.showToast((CharSequence) task.activity.getResources().getString(R.string.ycl_alipay_btn_binding_wrong));
    }

}
