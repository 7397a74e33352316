/*
 * Click listener that bindPostView sets on a post's avatar, holding a reference to that adapter.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;

class PostAvatarClickListener implements View.OnClickListener {
    final AbstractPostAdapter adapter;

    PostAvatarClickListener(AbstractPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
