/*
 * Menu item handler built by CommentLongClickListener that reads the comment and view holder
 * through that owner; isEdit chooses between opening the edit screen and the login-guarded delete.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.MenuItem;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

/**
 * Edit opens the edit comment screen; delete asks for login, then for confirmation.
 */
class CommentMenuItemClickListener
        implements MenuItem.OnMenuItemClickListener
{
    CommentMenuItemClickListener(CommentLongClickListener commentlongclicklistener, View view, boolean edit)
    {
        super();
        owner = commentlongclicklistener;
        item = view;
        isEdit = edit;
    }

    public boolean onMenuItemClick(MenuItem menuItem)
    {
        if(isEdit)
        {
            // Passes the creator's avatar, the comment id, text and tags; creator was checked
            // non-null before the menu was shown.
            ActivityLauncher2.openEditComment(owner.detailView.activity, owner.comment.creator.avatar, owner.comment.commentId, owner.comment.comment, owner.comment.tags);
        } else
        {
            // Delete goes through requireLoginForComment with the comment id and row view, not
            // straight to a network call.
            owner.detailView.requireLoginForComment(owner.comment.commentId, item);
        }
        return true;
    }

    final CommentLongClickListener owner;
    final View item;
    final boolean isEdit;
}
