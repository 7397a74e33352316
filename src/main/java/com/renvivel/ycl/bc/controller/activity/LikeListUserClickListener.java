/*
 * Keeps the user id given when the row was bound and, on a click, opens that user's page from the
 * like list activity. It holds nothing else.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

/**
 * Opens the page of a user in the like list.
 */
class LikeListUserClickListener implements View.OnClickListener {
    final LikeListActivity activity;
    final Long userId;

    LikeListUserClickListener(LikeListActivity activity, Long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher2.openUser(activity, userId);
    }
}
