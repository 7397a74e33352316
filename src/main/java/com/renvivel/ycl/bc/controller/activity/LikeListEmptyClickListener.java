/*
 * Click listener bound to a LikeListActivity whose onClick body is empty, so clicks take no
 * action.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class LikeListEmptyClickListener implements View.OnClickListener {
    final LikeListActivity activity;

    LikeListEmptyClickListener(LikeListActivity likeListActivity) {
        activity = likeListActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
