/*
 * Click listener that bindPostView sets on a post's author text, holding a reference to that
 * adapter.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;

class PostAuthorClickListener implements View.OnClickListener {
    final AbstractPostAdapter adapter;

    PostAuthorClickListener(AbstractPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
