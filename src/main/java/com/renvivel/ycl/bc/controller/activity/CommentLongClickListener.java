/*
 * Long-press handler for a comment in the post view. It compares the signed-in user id with the
 * comment creator's id and, on a match, shows a popup menu whose two items each get a
 * CommentMenuItemClickListener with this listener as owner.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Comment;
import com.renvivel.ycl.bc.utility.AccountManager;

/**
 * Long press on one's own comment offers edit and delete.
 */
class CommentLongClickListener
        implements android.view.View.OnLongClickListener
{
    CommentLongClickListener(PostViewHolder detailview, Comment targetComment, long id)
    {
        super();
        detailView = detailview;
        comment = targetComment;
        postId = id;
    }

    public boolean onLongClick(View view)
    {
        // A null id fails the check below; equals compares the values, where == on two boxed Longs
        // would compare references.
        Long userId = AccountManager.getUserId();
        // Only the comment's author gets the menu.
        if(userId == null || comment.creator == null || !userId.equals(comment.creator.userId))
        {
            // Returning false leaves the long press unconsumed, so no menu appears and other
            // handlers of the view may still act.
            return false;
        }
        PopupMenu popupMenu = new PopupMenu(detailView.activity, view);
        Menu menu = popupMenu.getMenu();
        menu.add(R.string.bc_post_comment_menu_edit).setOnMenuItemClickListener(new CommentMenuItemClickListener(this, view, true));
        menu.add(R.string.bc_post_comment_menu_delete).setOnMenuItemClickListener(new CommentMenuItemClickListener(this, view, false));
        popupMenu.show();
        return true;
    }

    final PostViewHolder detailView;
    final Comment comment;
    final long postId;
}
