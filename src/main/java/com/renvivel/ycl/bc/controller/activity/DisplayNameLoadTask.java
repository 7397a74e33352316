/*
 * Loads the signed-in user's info off the main thread and, when asked, shows its display name in
 * the edit field. doInBackground fills a blank name from the account email, then onPostExecute
 * hands the result to applyDisplayName on the main thread, which writes activity.originalName and
 * nameEditText.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.AsyncTask;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountManager;

class DisplayNameLoadTask extends AsyncTask<Void, Void, UserInfo> {
    final EditDisplayNameActivity activity;
    /**
     * When false, the task still loads but leaves the activity untouched.
     */
    final boolean applyToView;

    DisplayNameLoadTask(EditDisplayNameActivity editDisplayNameActivity, boolean needToUpdateView) {
        activity = editDisplayNameActivity;
        applyToView = needToUpdateView;
    }

    @Override
    protected UserInfo doInBackground(Void... params) {
        return loadDisplayName(params);
    }

    @Override
    protected void onPostExecute(UserInfo userInfo) {
        applyDisplayName(userInfo);
    }

    protected UserInfo loadDisplayName(Void... params) {
        UserInfo userInfo = AccountManager.getUserInfo();
        if (userInfo != null) {
            String displayName = userInfo.displayName;
            if (displayName == null || displayName.isEmpty()) {
                String accountName = AccountManager.getUserEmail();
                if (accountName != null && !accountName.isEmpty()) {
                    // Uses the text before the first '@'; an email without '@' is used whole, and
                    // one starting with '@' yields an empty name.
                    userInfo.displayName = accountName.split("@")[0];
                }
            }
        }
        return userInfo;
    }

    protected void applyDisplayName(UserInfo userInfo) {

        if (applyToView) {
            // originalName keeps the full name, or "" when nothing was loaded, while the field
            // shows at most 8 characters: a 10-character name shows its first 8.
            activity.originalName = userInfo != null && userInfo.displayName != null ? userInfo.displayName : "";
            if (activity.originalName.length() <= 8) {
                activity.nameEditText.setText(activity.originalName);
            }
            else {
                String finalDisplayName = activity.originalName.substring(0,8);
                activity.nameEditText.setText(finalDisplayName);
            }
        }
    }
}
