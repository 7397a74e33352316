/*
 * Finishes the comment-count correction made by CommentListCallback. It adopts the updated post
 * when one is given, then redraws the count row and the counts from the holder's current post.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Post;

class CommentCountUpdateListener
        implements Post.OnUpdateDoneListener
{

    CommentCountUpdateListener(CommentListCallback commentlistcallback)
    {
        super();
        owner = commentlistcallback;
    }

    public void onDone(Post updatedPost)
    {
        // A null result keeps the old post, and the counts are still redrawn.
        if(updatedPost != null)
        {
            owner.detailView.post = updatedPost;
        }
        owner.detailView.bindCountRow(owner.detailView.post);
        owner.detailView.updateCounts(owner.detailView.post);
    }

    final CommentListCallback owner;
}
