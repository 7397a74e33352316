/*
 * Updates the block button after an unblock request completes. The result carries nothing and is
 * not read.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.appnav.R;

class UnblockCallback extends AsyncCallback<Void>{
    final BlockToggleClickListener owner;
    UnblockCallback(BlockToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    protected void onDone(Void result) {
        updateBlockState(result);
    }

    /**
     * Apply block state to UI
     *
     * @param result pass nothing
     * @see com.renvivel.ycl.bc.model.UserInfo#isBlocked
     */
    protected void updateBlockState(Void result) {
        // The flag is cleared first, so the color and text choices below always pick the
        // not-blocked style d and the plain block label.
        owner.activity.userInfo.isBlocked = false;
        owner.activity.blockButton.setTextColor(owner.activity.getResources().
            getColor(owner.activity.userInfo.isBlocked ? R.color.ycl_text_style_h : R.color.ycl_text_style_d));
        owner.activity.blockButton.setText(owner.activity.userInfo.isBlocked ? R.string.ycl_user_option_block_select : R.string.ycl_user_option_block);
    }
}
