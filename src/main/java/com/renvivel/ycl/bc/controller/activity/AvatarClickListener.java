/*
 * Opens the creator's user page when a post's avatar is tapped; the post is read from the holder
 * at click time, not when the listener is built.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

/**
 * Opens the page of the post's creator.
 */
class AvatarClickListener
        implements android.view.View.OnClickListener
{
    AvatarClickListener(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void onClick(View view)
    {
        // A tap before the post has loaded, or on a post without a creator, does nothing.
        if(detailView.post != null && detailView.post.creator != null)
        {
            ActivityLauncher2.openUser(detailView.activity, detailView.post.creator.userId);
        }
    }

    final PostViewHolder detailView;
}
