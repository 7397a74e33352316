/*
 * Reports a long press on a post to the adapter's postListener, if set, then removes the image
 * view's click listener. Returning false leaves the long press unconsumed, so the click would
 * otherwise also fire on release.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;

import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

class PostLongClickListener implements View.OnLongClickListener {
    final AbstractPostAdapter adapter;
    final Post post;
    final UICImageView imageView;
    PostLongClickListener(AbstractPostAdapter adapter, Post post, UICImageView imageView) {
        this.adapter = adapter;
        this.post = post;
        this.imageView = imageView;
    }
    @Override
    public boolean onLongClick(View v) {
        if (adapter.postListener != null) {
            adapter.postListener.onPostLongClicked(post);
            imageView.setOnClickListener(null);
        }
        return false;
    }
}
