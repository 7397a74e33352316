package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.ycl.bc.model.Post;

/**
 * Told when a post's cover is long-pressed.
 */
public interface PostListener {
    void onPostLongClicked(Post post);
}
