package com.renvivel.ycl.bc.controller.activity;

import android.widget.Toast;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.DialogUtils;
import com.renvivel.utility.AsyncCallback;

/**
 * Routes a finished sign-up. New users go to their profile and returning users go home, and both
 * paths finish this activity.
 */
class SignUpResultCallback extends AsyncCallback {

    final PhoneLoginActivity activity;
    final boolean isNewUser;

    SignUpResultCallback(PhoneLoginActivity activity, boolean isNewUser) {
        super();
        this.activity = activity;
        this.isNewUser = isNewUser;
    }

    @Override
    protected void onDone(Object o) {
        handleResult((Boolean) o);
    }

    /**
     * The result must not be null, because unboxing a null Boolean throws.
     */
    protected void handleResult(Boolean success) {
        if (success) {
            activity.hideLoading();
            Globals.showToast((CharSequence) activity.getResources().getString(R.string.ycl_discovery_toast));
            if (isNewUser) {
                ActivityLauncher2.openUserProfile(activity, true);
                activity.finish();
            } else {
                ActivityLauncher2.openHome(activity);
                Toast.makeText(activity, activity.getString(R.string.ycl_discovery_toast), Toast.LENGTH_LONG).show();
                activity.finish();
            }
        } else {
            // On failure the account change is announced before the loading view is dismissed and
            // the error dialog is shown.
            AccountManager.notifyAccountChanged();
            activity.hideLoading();
            DialogUtils.showMessage(activity, activity.getResources().getString(R.string.bc_register_error_account_info));
        }
    }

}
