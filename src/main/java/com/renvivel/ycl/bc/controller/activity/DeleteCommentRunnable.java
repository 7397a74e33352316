package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.model.network.NetworkPost;

/**
 * Deletes a comment on the server and animates its row away.
 */
class DeleteCommentRunnable
        implements Runnable
{

    DeleteCommentRunnable(PostViewHolder detailview, String s, long l, View view)
    {
        super();
        detailView = detailview;
        commentId = s;
        commentKey = l;
        commentView = view;
    }

    public void run()
    {
        NetworkPost.deleteComment(commentId, commentKey);
        // The animation starts without waiting for the delete request.
        detailView.removeCommentView(commentView);
    }

    final String commentId;
    final long commentKey;
    final PostViewHolder detailView;
    final View commentView;
}
