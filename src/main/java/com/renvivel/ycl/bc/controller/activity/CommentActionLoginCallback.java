/*
 * Account callback for deleting a comment. Only onSuccessWithText goes on to
 * PostViewHolder.deleteComment with the stored comment id and row view; plain onSuccess does
 * nothing, and a failure is only logged.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.utility.AccountCallback;

/**
 * Login callback of a comment action; once logged in the comment is deleted after confirmation.
 */
class CommentActionLoginCallback
        implements AccountCallback
{
    CommentActionLoginCallback(PostViewHolder detailview, long id, View view)
    {
        super();
        detailView = detailview;
        commentId = id;
        item = view;
    }

    public void onSuccess()
    {
    }

    public void onSuccessWithText(String s)
    {
        // The text argument is unused; the id and view saved by the constructor choose what gets
        // deleted.
        detailView.deleteComment(commentId, item);
    }

    public void onFailure()
    {
        Globals.logMessage("getAccountToken Fail");
    }

    final PostViewHolder detailView;
    final long commentId;
    final View item;
}
