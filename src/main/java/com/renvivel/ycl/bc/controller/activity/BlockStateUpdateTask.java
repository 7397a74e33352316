/*
 * Async callback that, when done, marks the shown user as blocked and restyles the block button to
 * match.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.R;
import com.renvivel.utility.AsyncCallback;

class BlockStateUpdateTask extends AsyncCallback {
    final BlockToggleClickListener listener;

    BlockStateUpdateTask(BlockToggleClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDone(Object o) {
        updateBlockState((Void) o);
    }

    protected void updateBlockState(Void aVoid) {
        // isBlocked is set to true before the two conditional lines below, so each takes its
        // blocked branch: the h text colour and the select label.
        listener.activity.userInfo.isBlocked = true;
        listener.activity.blockButton.setTextColor(listener.activity.getResources().getColor(
                listener.activity.userInfo.isBlocked ?  R.color.ycl_text_style_h : R.color.ycl_text_style_d));
        listener.activity.blockButton.setText(listener.activity.userInfo.isBlocked ?  R.string.ycl_user_option_block_select : R.string.ycl_user_option_block);
    }
}
