package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BitmapUtils;
import com.renvivel.ycl.bc.utility.DialogUtils;
import com.renvivel.utility.AsyncCallback;

class SignInResultCallback extends AsyncCallback {

    final PhoneLoginActivity activity;

    SignInResultCallback(PhoneLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onDone(Object o) {
        handleSignIn((UserInfo.SignInResult) o);
    }

    /**
     * Phone is recorded as the login source before the profile check, so both paths get it.
     */
    protected void handleSignIn(UserInfo.SignInResult signInResult) {
        AccountManager.loginBySource(AccountManager.AccountSource.PHONE);
        // An incomplete profile goes through completeLogin with true. A complete one goes through
        // completeRegistration with the user's id, or -1 when userInfo is null.
        activity.needsProfileCompletion = !BitmapUtils.isUserInfoComplete(signInResult.userInfo);
        if (activity.needsProfileCompletion) {
            PhoneLoginActivity.completeLogin(activity, signInResult.token, signInResult.userInfo, true);
        } else {
            PhoneLoginActivity.completeRegistration(activity, signInResult.token, signInResult.userInfo,
                    signInResult.userInfo != null ? signInResult.userInfo.id : -1L);
        }
    }

    @Override
    protected void onError(int response) {
        activity.hideLoading();
        DialogUtils.showMessage(activity, activity.getResources().getString(R.string.bc_register_phone_sign_in_failed));
    }

}
