package com.renvivel.ycl.bc.controller.activity;

import android.os.AsyncTask;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;

import java.util.concurrent.ExecutionException;

/**
 * Verifies a code for a phone number with the fixed prefix 86. verifyPhone takes the phone first,
 * then 86, then the code.
 */
class VerifyPhoneTask extends AsyncTask {

    final PhoneLoginActivity activity;
    final String phone;
    final String code;

    VerifyPhoneTask(PhoneLoginActivity activity, String phone, String code) {
        super();
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return verifyCode(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResponse((UserInfo.VerifyResponse) o);
    }

    protected UserInfo.VerifyResponse verifyCode(Object... objectArr) {
        // get() blocks the worker thread until the request settles. Interruption or failure yields
        // null.
        try {
            return (UserInfo.VerifyResponse)
                    NetworkUser.verifyPhone(phone, "86", code).
                            then(new VerifyPhoneCallback(this)).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void handleResponse(UserInfo.VerifyResponse response) {
        super.onPostExecute(response);
        // A null response, which comes from a failure, leaves the account token untouched.
        if (response != null) {
            activity.handleAccountToken(response.accountToken);
        }
    }

}
