/*
 * Calls LikeListActivity.refreshList on each click of the refresh control, leaving the reload
 * logic to the activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class LikeListRefreshClickListener implements View.OnClickListener {
    final LikeListActivity activity;

    LikeListRefreshClickListener(LikeListActivity likeListActivity) {
        activity = likeListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshList();
    }
}
