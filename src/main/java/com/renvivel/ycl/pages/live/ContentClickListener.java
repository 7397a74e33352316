package com.renvivel.ycl.pages.live;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
    final LiveBottomToolbarViewHolder2 viewHolder;

    ContentClickListener(LiveBottomToolbarViewHolder2 viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Title taps go to onContentClicked, which does nothing unless overridden.
        this.viewHolder.onContentClicked(v);
    }
}
