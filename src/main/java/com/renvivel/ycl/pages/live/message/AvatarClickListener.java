/*
 * Forwards a tap on a holder's avatar view to that holder's notifyClick, which reports the bound
 * item's id.
 */
package com.renvivel.ycl.pages.live.message;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {

    final LiveViewHolder owner;

    AvatarClickListener(LiveViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.notifyClick();
    }

}
