/*
 * Applies a finished profile update to the local user info and reports failures. applyUpdate
 * copies each new value that is non-null into the shared UserInfo. It then saves the account and
 * waits for the save to finish before refreshing the finish button. onError chooses a dialog by
 * whether the network is connected. Both paths hide the busy indicator first.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.R;
import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.DialogUtils;

import java.util.concurrent.ExecutionException;

class ProfileUpdateTask extends AsyncCallback {
    final UserProfileActivity activity;
    /**
     * The local user object that is changed in place; a null value skips the whole local update.
     */
    final UserInfo info;
    final String newDisplayName;
    final String newGender;
    final String newAttribute;
    final String accountToken;

    ProfileUpdateTask(UserProfileActivity activity, UserInfo info, String name, String gender, String attribute, String token) {
        this.activity = activity;
        this.info = info;
        this.newDisplayName = name;
        this.newGender = gender;
        this.newAttribute = attribute;
        this.accountToken = token;
    }

    @Override
    protected void onDone(Object result) {
        applyUpdate((UserInfo.UpdateUserResponse) result);
    }

    protected void applyUpdate(UserInfo.UpdateUserResponse response) {
        // Hidden before any other work, so the indicator clears even when info is null.
        activity.hideBusyIndicator();
        if (info != null) {
            // Null fields mean the value was not changed, so the stored value is kept; the
            // response body itself is not read.
            if (newDisplayName != null) {
                info.displayName = newDisplayName;
            }

            if (newGender != null) {
                info.gender = newGender;
            }

            if (newAttribute != null) {
                info.attribute = newAttribute;
            }

            try {
                // get() blocks the calling thread until the save finishes; the finish button
                // refreshes only if it succeeds, and exceptions are just printed.
                AccountManager.updateAccount(accountToken, info, false).get();
                activity.updateFinishButton();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            } catch (ExecutionException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onError(int httpCode) {
        activity.hideBusyIndicator();
        // With a connection, the failure is reported as a duplicate error using a fixed code;
        // without one, the dialog pairs the network-unavailable text with the string for httpCode.
        if(NetworkCommon.isNetworkConnected()) {
            activity.showDuplicateErrorDialog(48258);
        } else {
            String errorMessage = activity.getResources().getString(R.string.bc_register_error_network_unavailabe) + NetworkUser.ErrorCode.toErrorString(httpCode);
            DialogUtils.showDialog(
                activity, null, errorMessage, null, null, activity.getResources().getString(R.string.bc_dialog_button_ok), null);
        }
    }
}
