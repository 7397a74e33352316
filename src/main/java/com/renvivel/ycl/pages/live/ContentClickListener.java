/*
 * Click handler for the title view that forwards the click to the toolbar's onContentClicked hook,
 * which is empty unless a subclass overrides it.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
    final LiveTopToolbarViewHolder viewHolder;

    ContentClickListener(LiveTopToolbarViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        this.viewHolder.onContentClicked(v);
    }
}
