/*
 * Opens a user profile screen from the activity when clicked, passing false to the launcher; the
 * clicked view itself is not used.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class UserActivityOpenListener implements View.OnClickListener {
    final UserActivity activity;

    UserActivityOpenListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher2.openUserProfile(activity, false);
    }
}
