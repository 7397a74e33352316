/*
 * Sends one typed comment with the login token, either on the post or as a reply to the target
 * comment. PostCommentController passes it to AccountManager.ensureLoggedIn as the login callback.
 * onSuccessWithText stores the token and sends at once, and CommentPostCallback handles the
 * server's reply.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.Tags;
import com.renvivel.ycl.bc.model.network.NetworkPost;
import com.renvivel.ycl.bc.utility.AccountCallback;

/**
 * Sends one comment of the comment screen with the login token: on the post, or as a reply to the
 * target comment.
 */
class SendCommentRunnable implements Runnable, AccountCallback
{
    final PostCommentController owner;
    final String commentText;
    /**
     * Null until onSuccessWithText sets it, so run is meant to be called only after a token has
     * arrived.
     */
    String token;

    SendCommentRunnable(PostCommentController owner, String commentText)
    {
        this.owner = owner;
        this.commentText = commentText;
    }

    public void run()
    {
        if (owner.activity.targetComment == null)
        {
            // A comment on the post is sent with an empty Tags object.
            NetworkPost.createComment(token, "Post", owner.post.postId, commentText, new Tags()).done(new CommentPostCallback(this));
        }
        else
        {
            // A reply to a comment is sent with null tags, targeting the comment's id instead of
            // the post's.
            NetworkPost.createComment(token, "Comment", owner.activity.targetComment.commentId, commentText, null).done(new CommentPostCallback(this));
        }
    }

    public void onSuccess()
    {
    }

    public void onSuccessWithText(String accountToken)
    {
        token = accountToken;
        run();
    }

    /**
     * Turns the send button back on, because submitComment disabled it before login started.
     */
    public void onFailure()
    {
        Globals.logMessage("getAccountToken Fail");
        owner.activity.sendButton.setEnabled(true);
    }
}
