/*
 * After a post update finishes, adopts the updated post when one is given. It then redraws the
 * count row and the counts from the holder's current post.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Post;

class PostUpdateDoneListener
        implements Post.OnUpdateDoneListener
{

    PostUpdateDoneListener(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void onDone(Post post)
    {
        // A null result keeps the old post, and the counts are still redrawn.
        if(post != null)
        {
            detailView.post = post;
        }
        detailView.bindCountRow(detailView.post);
        detailView.updateCounts(detailView.post);
    }

    final PostViewHolder detailView;
}
