/*
 * Loads, shows, adds and removes the comments of one post, or the replies to one target comment,
 * on the comment screen, and keeps the post's comment count and its label in step. loadComments
 * replaces the rows with the first page from the server. submitComment hands the typed text to
 * SendCommentRunnable, which sends it once a login token is available. Each row gets a long-click
 * listener that can end in removeCommentView. Count changes go through post.updateCommentCount
 * with a PostUpdateListener on this controller, while bindPost writes a count into countView.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.utility.AsyncCallback;
import com.renvivel.utility.NetworkStats;
import com.renvivel.ycl.bc.model.Comment;
import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.model.network.NetworkPost;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.TimeFormatUtils;
import com.renvivel.ycl.bc.widgetpool.common.PostContentTextView;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;

/**
 * Lists, adds and deletes the comments of the comment screen.
 */
class PostCommentController
{
    /**
     * Comments fetched per page.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Owning screen: gives the views, the target comment, the input box and the send button.
     */
    final PostCommentActivity activity;
    /**
     * Not final, so the post bound here can be replaced later.
     */
    Post post;

    final LinearLayout commentLayout;
    final ScrollView scrollView;
    final TextView countView;

    PostCommentController(PostCommentActivity activity, Post post)
    {
        this.activity = activity;
        this.post = post;
        this.commentLayout = (LinearLayout) activity.findViewById(R.id.comment_layout);
        this.scrollView = (ScrollView) activity.findViewById(R.id.comment_scroll);
        // Uses the post_like_count view to show the comment count; bindPost skips its work if this
        // lookup returns null.
        this.countView = (TextView) activity.findViewById(R.id.post_like_count);
        // Runs last, so countView is already looked up when the first count is written.
        bindPost(post);
    }

    /**
     * Lists the comments of the post, or the replies of the target comment, from the start.
     */
    void loadComments()
    {
        // With no target comment the post itself is listed; otherwise the replies to that comment
        // are listed.
        String targetType = activity.targetComment == null ? "Post" : "Comment";
        Long targetId = activity.targetComment == null ? post.postId : activity.targetComment.commentId;
        // Always asks for offset 0 and PAGE_SIZE items, so at most 50 comments show and a reload
        // never pages further.
        NetworkPost.listComment(targetType, targetId, AccountManager.getUserId(), 0, PAGE_SIZE).done(new AsyncCallback<NetworkCommon.ListResult<Comment>>()
        {
            @Override
            protected void onDone(NetworkCommon.ListResult<Comment> result)
            {
                // Clears the old rows first, so loading again replaces the list instead of adding
                // a second copy; a null result leaves the list empty.
                commentLayout.removeAllViews();
                if (result != null && result.results != null)
                {
                    for (Comment comment : result.results)
                    {
                        // A post without a creator passes 0 as the creator id.
                        appendComment(post.creator == null ? 0 : post.creator.userId, comment);
                    }
                }
            }
        });
    }

    /**
     * Sends the typed comment once logged in; empty text is not sent.
     */
    void submitComment()
    {
        String text = activity.commentInput.getText().toString();
        // Text of only spaces is dropped, but non-blank text is sent untrimmed with its spaces.
        if (!text.trim().isEmpty())
        {
            activity.hideSoftKeyboard();
            // Stops double sending while the request is pending; SendCommentRunnable turns it back
            // on if login fails.
            activity.sendButton.setEnabled(false);
            AccountManager.ensureLoggedIn(activity, new SendCommentRunnable(this, text));
        }
    }

    /**
     * 2 scrolls to the newest comment at the bottom; any other value to the top.
     */
    void setState(int state)
    {
        // Posted to the view's queue, so the scroll runs after rows added in the same turn have
        // been laid out and fullScroll reaches the real end.
        scrollView.post(new ScrollRunnable(scrollView, state == 2 ? View.FOCUS_DOWN : View.FOCUS_UP));
    }

    void appendComment(long postCreatorId, Comment comment)
    {
        View item = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.bc_view_issue_comment, commentLayout, false);
        // A comment without a creator keeps the layout's default avatar and author name.
        if (comment.creator != null)
        {
            ((UICImageView) item.findViewById(R.id.comment_avatar)).setImageURI(comment.creator.avatar);
            ((EmojiconTextView) item.findViewById(R.id.comment_auther)).setText(comment.creator.displayName);
        }
        ((PostContentTextView) item.findViewById(R.id.comment_text)).setTextViewHTML(NetworkStats.toHtml(comment.comment));
        if (comment.createdTime != null)
        {
            ((TextView) item.findViewById(R.id.comment_time)).setText(TimeFormatUtils.toRelativeTimeString(comment.createdTime));
        }
        // The long-click listener keeps this comment, so it can act on this exact row later.
        item.setOnLongClickListener(new CommentRowLongClickListener(this, comment));
        commentLayout.addView(item);
    }

    /**
     * Fades a deleted comment out, then drops its row and counts it off the post.
     */
    void removeCommentView(final View item)
    {
        // Fades alpha from 1 to 0 over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(item,
                PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F)).setDuration(300L);
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // The row is removed only when the fade ends, so it stays in the layout while it
                // fades.
                commentLayout.removeView(item);
            }
        });
        animator.start();
        // The count drops right away and never goes below 0: null becomes max(0, 0) = 0, 0 becomes
        // max(0, -1) = 0, and 7 becomes 6.
        post.updateCommentCount(Math.max(0L, post.commentCount == null ? 0L : post.commentCount - 1L), new PostUpdateListener(this));
    }

    void onCommentAdded()
    {
        // A null count is read as 0, so the first added comment gives a count of 1.
        post.updateCommentCount((post.commentCount == null ? 0L : post.commentCount) + 1L, new PostUpdateListener(this));
    }

    /**
     * Uses the post passed in, not the field, and does nothing if the view, the post or its count
     * is null.
     */
    void bindPost(Post post)
    {
        if (countView != null && post != null && post.commentCount != null)
        {
            // The count is passed twice: as an int to choose the plural form and as the number to
            // format.
            countView.setText(activity.getResources().getQuantityString(
                    R.plurals.bc_countpattern_comment_count_capital, post.commentCount.intValue(), post.commentCount));
        }
    }

    /**
     * Scrolls the comment list to one end.
     */
    static class ScrollRunnable implements Runnable
    {
        final ScrollView view;
        final int direction;

        ScrollRunnable(ScrollView view, int direction)
        {
            this.view = view;
            this.direction = direction;
        }

        public void run()
        {
            view.fullScroll(direction);
        }
    }
}
