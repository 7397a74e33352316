/*
 * Click handler for the broadcaster info area that passes the broadcaster id, fixed when the
 * toolbar was built, to the onBroadcasterClicked hook.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

import com.pf.common.utility.Log;

class BroadcasterAvatarClickListener implements View.OnClickListener {
    final LiveTopToolbarViewHolder viewHolder;

    BroadcasterAvatarClickListener(LiveTopToolbarViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        Log.debug("LiveBottomToolbarViewHolder", "onBroadcasterAvatarClicked");
        // Uses broadcasterId rather than broadcasterInfo, so it works before the brand list has
        // loaded.
        this.viewHolder.onBroadcasterClicked(v, this.viewHolder.broadcasterId);
    }
}
