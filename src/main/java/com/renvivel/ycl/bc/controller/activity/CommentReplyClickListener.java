/*
 * Click handler of a comment's reply control: it opens the post comment screen for the holder's
 * post and the given comment, with the fixed arguments true and 2.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.model.Comment;

/**
 * Opens the comment screen on the replies of one comment.
 */
class CommentReplyClickListener
        implements android.view.View.OnClickListener
{
    CommentReplyClickListener(PostViewHolder detailview, Comment targetComment)
    {
        super();
        detailView = detailview;
        comment = targetComment;
    }

    public void onClick(View view)
    {
        // detailView.post is read at click time, so the holder's latest post is used.
        ActivityLauncher2.openPostComment(detailView.activity, detailView.post, comment, true, 2);
    }

    final PostViewHolder detailView;
    final Comment comment;
}
