/*
 * Requests an SMS verification code for a phone number off the main thread. On the main thread it
 * then starts the binding activity's countdown with the response's timeout. The background step
 * blocks on the network promise, and a failure yields null, which skips the countdown.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.AsyncTask;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;

import java.util.concurrent.ExecutionException;

class SmsVerificationTask extends AsyncTask {
    final BindingAccountActivity activity;
    final String phoneNumber;

    SmsVerificationTask(BindingAccountActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.requestSmsCode(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onCodeResponse((UserInfo.UserResponse) result);
    }

    protected UserInfo.UserResponse requestSmsCode(final Object... params) {

        try {
            // get() blocks this background thread until the request, chained through
            // UserBindCallback, completes; the cast needs that chain to produce a UserResponse.
            return (UserInfo.UserResponse) NetworkUser.getSMSVerificationCode(this.phoneNumber).then(new UserBindCallback(this)).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Reached only after an exception; onCodeResponse then does nothing.
        return null;
    }

    protected void onCodeResponse(final UserInfo.UserResponse response) {
        // The base onPostExecute is called here because onPostExecute routes straight into this
        // method.
        super.onPostExecute(response);
        // The request yields no response when it was interrupted or failed
        if (response != null) {
            this.activity.startCountdown(response.timeout);
        }
    }
}
