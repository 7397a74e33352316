/*
 * Toggles blocking of the profile's user from a dialog option whose label decides the direction. A
 * label equal to the block-cancel string sends an unblock request, and any other label sends a
 * block request. The anchor's selected state changes at once, while UnblockCallback or
 * BlockStateUpdateTask applies the result when the request completes.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

class BlockToggleClickListener implements View.OnClickListener {

    final UserActivity activity;
    final String cancelText;
    final View anchorView;

    BlockToggleClickListener(UserActivity activity, String text, View anchorView) {
        this.activity = activity;
        this.cancelText = text;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(View v) {
        String text = cancelText;

        if (text.equals(activity.getResources().getString(R.string.ycl_user_option_block_cancel_dialog))) {    // Unblock
            NetworkUser.unblockUser(
                AccountManager.getAccountToken(),
                activity.userInfo.id
            ).done(new UnblockCallback(this));
            anchorView.setSelected(false);
        } else { // Block
            NetworkUser.blockUser(
                AccountManager.getAccountToken(),
                activity.userInfo.id
            ).done(new BlockStateUpdateTask(this));
            anchorView.setSelected(true);
        }
    }
}
