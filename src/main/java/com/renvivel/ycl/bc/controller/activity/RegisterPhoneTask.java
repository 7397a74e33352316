package com.renvivel.ycl.bc.controller.activity;

import android.os.AsyncTask;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;

import java.util.concurrent.ExecutionException;

/**
 * Registers the phone number with the fixed values CN and 86.
 */
class RegisterPhoneTask extends AsyncTask {

    final PhoneLoginActivity activity;
    final String phone;

    RegisterPhoneTask(PhoneLoginActivity activity, String phone) {
        super();
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return doRegister(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((UserInfo.RegisterPhoneResult) o);
    }

    protected UserInfo.RegisterPhoneResult doRegister(Object... objectArr) {
        // get() blocks until the request settles, which is acceptable only because this runs on
        // the AsyncTask worker thread. Interruption or failure returns null.
        try {
            return (UserInfo.RegisterPhoneResult)
                    NetworkUser.registerPhone("CN", "86", phone).
                            then(new RegisterPhoneCallback(this)).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void handleResult(UserInfo.RegisterPhoneResult result) {
        super.onPostExecute(result);
    }

}
