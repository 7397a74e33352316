/*
 * Opens the live page of the user gallery for the user id given at construction, rather than one
 * read from the activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class UserLiveClickListener implements View.OnClickListener {

    final UserActivity activity;
    final Long userId;
    UserLiveClickListener(UserActivity activity, Long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher2.openUserGallery(activity, UserGalleryActivity.Page.USERLIVE, userId);
    }

}
