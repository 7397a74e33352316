/*
 * Listener for a post list's loading lifecycle: start, progress by item count, selection of one
 * Post, loading and state changes, and finish.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.ycl.bc.model.Post;

public interface PostListCallback {
    public void onStart();

    public void onProgress(int size);

    public void onPostSelected(Post post);

    public void onLoadingChanged(boolean loading);

    public void onStateChanged(boolean refresh, boolean finished);

    public void onFinished();
}
