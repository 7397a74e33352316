/*
 * Passes a loaded UserInfo through unchanged in doInBackground, then hands it to
 * activity.updateFollowButton in onPostExecute, so the follow button reflects the creator's state.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.utility.BackgroundTask;

class LiveEndUserInfoTask extends BackgroundTask {
    final LiveEndActivity activity;

    LiveEndUserInfoTask(LiveEndActivity liveEndActivity) {
        activity = liveEndActivity;
    }

    @Override
    protected Object doInBackground(Object o) {
        UserInfo result = (UserInfo) o;
        return transformUserInfo(result);
    }

    @Override
    protected void onPostExecute(Object o) {
        UserInfo result = (UserInfo) o;
        onUserInfoLoaded(result);
    }

    protected UserInfo transformUserInfo(UserInfo result) {
        return result;
    }

    /**
     * Synchronized on this task instance; the base onPostExecute runs before the button update.
     */
    protected synchronized void onUserInfoLoaded(UserInfo result) {
        super.onPostExecute(result);
        activity.updateFollowButton(result);
    }
}
