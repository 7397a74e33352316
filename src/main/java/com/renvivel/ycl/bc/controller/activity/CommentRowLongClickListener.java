/*
 * Long-press handler for a row of the comment screen, the PostCommentController counterpart of
 * CommentLongClickListener. Only the comment's author gets a popup menu: edit opens the edit
 * comment screen, and delete runs PostCommentDeleteRunnable with the current account token.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Comment;
import com.renvivel.ycl.bc.utility.AccountManager;

/**
 * Long press on one's own comment of the comment screen offers edit and delete.
 */
class CommentRowLongClickListener implements View.OnLongClickListener
{
    final PostCommentController owner;
    final Comment comment;

    CommentRowLongClickListener(PostCommentController owner, Comment comment)
    {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(final View view)
    {
        // When the user id is null, the comment has no creator, or another user wrote the comment,
        // the method returns false, leaving the press unconsumed and showing no menu.
        Long userId = AccountManager.getUserId();
        if (userId == null || comment.creator == null || !userId.equals(comment.creator.userId))
        {
            return false;
        }
        PopupMenu popupMenu = new PopupMenu(owner.activity, view);
        Menu menu = popupMenu.getMenu();
        menu.add(R.string.bc_post_comment_menu_edit).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // creator is non-null here, because the check above returns before the menu is
                // built otherwise.
                ActivityLauncher2.openEditComment(owner.activity, comment.creator.avatar, comment.commentId, comment.comment, comment.tags);
                return true;
            }
        });
        menu.add(R.string.bc_post_comment_menu_delete).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // The token is fetched when delete is tapped, not at the long press; run() is
                // called directly, so the runnable executes on the menu click's thread.
                new PostCommentDeleteRunnable(owner, AccountManager.getAccountToken(), comment.commentId, view).run();
                return true;
            }
        });
        popupMenu.show();
        return true;
    }
}
