package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.UserInfo;

/**
 * Finishes a phone login. Login completes on every outcome except error 420.
 */
class PhoneLoginTask extends BackgroundTask {

    final PhoneLoginActivity activity;
    final UserInfo user;
    final String phone;

    PhoneLoginTask(PhoneLoginActivity activity, UserInfo user, String phone) {
        super();
        this.activity = activity;
        this.user = user;
        this.phone = phone;
    }

    @Override
    protected Object doInBackground(Object o) {
        return loginUser((UserInfo) o);
    }

    /**
     * A null input falls back to the user given at construction.
     */
    protected UserInfo loginUser(UserInfo userInfo) {
        UserInfo newUser = userInfo != null ? userInfo : user;
        PhoneLoginActivity.completeLogin(activity, phone, newUser, false);
        return newUser;
    }

    @Override
    protected void onError(int response) {
        // Only 420 shows error 48258 and skips completing the login. Every other code, like
        // cancellation, still completes with the constructor's user.
        if (response == 420) {
            PhoneLoginActivity.showErrorCode(activity, 48258);
        } else {
            PhoneLoginActivity.completeLogin(activity, phone, user, false);
        }
        Globals.logMessage("Code:'" + response);
        super.onError(response);
    }

    @Override
    protected void onCancelled() {
        PhoneLoginActivity.completeLogin(activity, phone, user, false);
        super.onCancelled();
    }

}
