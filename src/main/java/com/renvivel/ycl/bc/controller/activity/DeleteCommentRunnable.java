/*
 * Runnable that deletes a comment on the server using the given token and comment id. It then
 * removes that comment's row from the holder's comment list.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.model.network.NetworkPost;

class DeleteCommentRunnable
        implements Runnable
{

    DeleteCommentRunnable(PostViewHolder detailview, String token, long commentId, View commentView)
    {
        super();
        detailView = detailview;
        this.token = token;
        this.commentId = commentId;
        this.commentView = commentView;
    }

    public void run()
    {
        NetworkPost.deleteComment(token, commentId);
        // The row is removed right after the delete call, without looking at any result of that
        // call.
        detailView.removeCommentView(commentView);
    }

    final String token;
    final long commentId;
    final PostViewHolder detailView;
    final View commentView;
}
