/*
 * Finishes a comment post once the server answers. It clears the input and re-enables the send
 * button. It then fills the returned Comment locally with the current user as creator, the sent
 * text and zero likes, appends it under the post creator's id and reports RESULT_OK. On error or
 * cancel only the send button is re-enabled, so the typed text stays.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;

import com.renvivel.ycl.bc.model.Comment;
import com.renvivel.ycl.bc.model.Creator;
import com.renvivel.ycl.bc.model.Tags;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.utility.AsyncCallback;

class CommentPostCallback extends AsyncCallback<Comment> {

    final SendCommentRunnable sender;


    CommentPostCallback(SendCommentRunnable sendCommentRunnable) {
        this.sender = sendCommentRunnable;
    }

    @Override
    protected void onDone(Comment param) {
        handleCommentPosted(param);
    }

    protected void handleCommentPosted(Comment comment) {
        sender.owner.activity.commentInput.setText("");
        sender.owner.activity.sendButton.setEnabled(true);
        sender.owner.setState(2);
        UserInfo userInfo = AccountManager.getUserInfo();
        Creator creator = new Creator();
        // With no signed-in user info, the creator stays an empty object rather than null.
        if(userInfo != null) {
            creator.avatar = userInfo.avatarUrl;
            creator.userId = userInfo.id;
            creator.displayName = userInfo.displayName;
        }
        comment.creator = creator;
        comment.comment = this.sender.commentText;
        comment.likeCount = 0L;
        // Only a comment posted while no target comment is set gets a fresh empty Tags object.
        if (sender.owner.activity.targetComment == null) {
            comment.tags = new Tags();
        }
        sender.owner.appendComment(this.sender.owner.post.creator.userId, comment);
        sender.owner.onCommentAdded();
        // RESULT_OK tells the caller a comment was added.
        this.sender.owner.activity.setResult(Activity.RESULT_OK);
    }

    @Override
    protected void onError(int returnCode) {
        this.sender.owner.activity.sendButton.setEnabled(true);
    }

    @Override
    protected void onCancelled() {
        this.sender.owner.activity.sendButton.setEnabled(true);
    }


}
