/*
 * Routes a send-button click to GiftFragment.loadGifts, which starts the diamond-balance check
 * through SimpleDbCache.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

class SendGiftClickListener implements View.OnClickListener {
    final GiftFragment owner;

    SendGiftClickListener(GiftFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loadGifts();
    }
}
