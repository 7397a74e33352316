/*
 * Handles the server reply to a location update. Success closes the progress indicator, stores
 * attribute in the cached UserInfo, saves it under the accountKey given at construction and
 * finishes with RESULT_OK; failure closes the indicator and shows an OK dialog.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.DialogUtils;
import com.renvivel.utility.AsyncCallback;

class LocationUpdateTask extends AsyncCallback {
    final EditLocationActivity activity;
    final String attribute;
    final String accountKey;

    LocationUpdateTask(EditLocationActivity editLocationActivity, String attr, String key) {
        activity = editLocationActivity;
        attribute = attr;
        accountKey = key;
    }

    @Override
    protected void onDone(Object o) {
        UserInfo.UpdateUserResponse response = (UserInfo.UpdateUserResponse) o;
        handleUpdateResponse(response);
    }

    protected void handleUpdateResponse(UserInfo.UpdateUserResponse response) {
        activity.closeProgress();
        UserInfo userInfo = AccountManager.getUserInfo();
        // Without a cached UserInfo nothing is saved and the activity stays open without a result.
        if (userInfo != null) {
            userInfo.attribute = attribute;
            AccountManager.updateAccount(accountKey, userInfo, false);
            // RESULT_OK is set before finish so the launching activity receives it.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    protected void onError(int i) {
        activity.closeProgress();
        // Network-unavailable text plus the error string for code i.
        String message = activity.getResources().getString(R.string.bc_register_error_network_unavailabe)
                + NetworkUser.ErrorCode.toErrorString(i);
        DialogUtils.showMessageDialog(activity, null, message, null, null, activity.getResources().getString(R.string.bc_dialog_button_ok), null);
    }
}
