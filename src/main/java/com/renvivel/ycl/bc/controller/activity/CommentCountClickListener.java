/*
 * Opens the post's comment screen when its comment count is clicked, but only when the post
 * captured at construction has at least one comment.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.model.Post;

class CommentCountClickListener
        implements android.view.View.OnClickListener
{

    CommentCountClickListener(PostViewHolder detailview, Post targetPost)
    {
        super();
        detailView = detailview;
        post = targetPost;
    }

    public void onClick(View view)
    {
        // A count of zero does nothing. The post is the one captured at construction, so a later
        // replacement of the holder's post is not seen here.
        if(post.commentCount.longValue() > 0L)
        {
            ActivityLauncher2.openPostComment(detailView.activity, post, null, false, 2);
        }
    }

    final PostViewHolder detailView;
    final Post post;
}
