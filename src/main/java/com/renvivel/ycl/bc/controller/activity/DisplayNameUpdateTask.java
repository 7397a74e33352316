/*
 * Handles the server reply to a display-name update. On success it closes the progress indicator,
 * writes the new name into the cached UserInfo, saves it with the current account token through
 * AccountManager.updateAccount and finishes the activity. On error it closes the progress
 * indicator and shows an OK dialog.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.DialogUtils;
import com.renvivel.utility.AsyncCallback;

class DisplayNameUpdateTask extends AsyncCallback {
    final EditDisplayNameActivity activity;
    final String displayName;

    DisplayNameUpdateTask(EditDisplayNameActivity editDisplayNameActivity, String name) {
        activity = editDisplayNameActivity;
        displayName = name;
    }

    @Override
    protected void onDone(Object o) {
        UserInfo.UpdateUserResponse response = (UserInfo.UpdateUserResponse) o;
        handleUpdateResponse(response);
    }

    protected void handleUpdateResponse(UserInfo.UpdateUserResponse response) {
        activity.closeProgress();
        String accountKey = AccountManager.getAccountToken();
        UserInfo userInfo = AccountManager.getUserInfo();
        if (userInfo != null) {
            // A null name keeps the cached one; if no UserInfo is cached the activity stays open.
            if (displayName != null) {
                userInfo.displayName = displayName;
            }
            AccountManager.updateAccount(accountKey, userInfo, false);
            activity.finish();
        }
    }

    @Override
    protected void onError(int i) {
        activity.closeProgress();
        // Message is the network-unavailable text followed by the error string for code i.
        String message = activity.getResources().getString(R.string.bc_register_error_network_unavailabe)
                + NetworkUser.ErrorCode.toErrorString(i);
        DialogUtils.showMessageDialog(activity, null, message, null, null, activity.getResources().getString(R.string.bc_dialog_button_ok), null);
    }
}
