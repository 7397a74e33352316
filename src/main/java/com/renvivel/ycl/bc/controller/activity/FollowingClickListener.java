/*
 * Click handler that opens the following list for the user shown by the activity, passing the
 * activity's userId and null as the last argument.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.model.network.NetworkUser;

class FollowingClickListener implements View.OnClickListener {
    final UserActivity activity;

    FollowingClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher2.openUserList(activity,
                NetworkUser.UserListType.FOLLOWING, activity.userId, null);
    }
}
