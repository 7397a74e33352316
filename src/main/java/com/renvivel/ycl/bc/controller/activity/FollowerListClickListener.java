/*
 * Opens the follower list of the user shown by the activity, passing the activity's userId and no
 * extra argument.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.model.network.NetworkUser.UserListType;

class FollowerListClickListener implements View.OnClickListener{

    final UserActivity activity;
    FollowerListClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher2.openUserList(activity, UserListType.FOLLOWER, activity.userId, null);
    }
}
