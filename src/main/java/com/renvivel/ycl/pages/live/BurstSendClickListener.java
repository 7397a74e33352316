/*
 * Routes a burst-send click to GiftFragment.loadGifts, the same call the normal send button makes.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

class BurstSendClickListener implements View.OnClickListener {
    final GiftFragment owner;

    BurstSendClickListener(GiftFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loadGifts();
    }
}
