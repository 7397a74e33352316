package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;

/**
 * Passes the register result through unchanged so that get() in RegisterPhoneTask yields it.
 */
class RegisterPhoneCallback extends BackgroundTask {

    final RegisterPhoneTask task;

    RegisterPhoneCallback(RegisterPhoneTask task) {
        super();
        this.task = task;
    }

    @Override
    protected Object doInBackground(Object o) {
        return echoResult((UserInfo.RegisterPhoneResult) o);
    }

    protected UserInfo.RegisterPhoneResult echoResult(UserInfo.RegisterPhoneResult registerPhoneResult) {
        return registerPhoneResult;
    }

    @Override
    protected void onError(int response) {
        // 429 restores the resend state the countdown reaches at its end, then shows the too-often
        // toast. Other codes do nothing here.
        if (response == 429) {
            task.activity.countdownTimer.cancel();
            task.activity.sendButton.setText("重新获取");
            task.activity.sendButton.setEnabled(true);
            task.activity.canResend = true;
            Globals.showToast((CharSequence) task.activity.getResources().getString(R.string.ycl_alipay_btn_binding_too_often));
        }
    }

}
