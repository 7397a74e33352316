/*
 * Opens the like list for the post in the PostViewHolder, with target type "Post" and the post id.
 * A click while no post or no post id is loaded does nothing.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

/**
 * Opens the list of users who like the post.
 */
class LikeListClickListener
        implements android.view.View.OnClickListener
{
    LikeListClickListener(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void onClick(View view)
    {
        if(detailView.post != null && detailView.post.postId != null)
        {
            ActivityLauncher2.openLikeList(detailView.activity, "Post", detailView.post.postId);
        }
    }

    final PostViewHolder detailView;
}
