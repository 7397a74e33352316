/*
 * Receives the response of a user bind request as a background task and passes it on unchanged. On
 * error it first runs the base handling, then shows a toast when the server rejects the request
 * for being made too often.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.utility.BackgroundTask;

class UserBindCallback extends BackgroundTask {
    final SmsVerificationTask owner;

    UserBindCallback(SmsVerificationTask owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object params) {
        return processResponse((UserInfo.UserResponse) params);
    }

    /**
     * Returns its input as is; doInBackground casts params to UserResponse first, so other types
     * throw.
     */
    protected UserInfo.UserResponse processResponse(UserInfo.UserResponse response) {
        return response;
    }

    @Override
    protected void onError(int httpCode) {
        // The base class handles the error first; the toast is added only for the single status
        // code checked below.
        super.onError(httpCode);
        // 429: too many requests
        if (httpCode == 429) {
            Globals.showToast((CharSequence)owner.activity.getResources().getString(R.string.ycl_alipay_btn_binding_too_often));
        }
    }
}
