/*
 * Click handler for the block option that picks the dialog message from the current block state.
 * An already blocked user gets the cancel message, any other user the confirm message.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;

class BlockClickListener implements View.OnClickListener {
    final UserActivity activity;

    BlockClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When userInfo is null the click is ignored and no dialog appears.
        if (activity.userInfo != null) {
            if (activity.userInfo.isBlocked) {
                activity.showBlockDialog(activity.getResources().getString(R.string.ycl_user_option_block_cancel_dialog), v);
            } else {
                activity.showBlockDialog(activity.getResources().getString(R.string.ycl_user_option_block_confirm_dialog), v);
            }
        }
    }
}
