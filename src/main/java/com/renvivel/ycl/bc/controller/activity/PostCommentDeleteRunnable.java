/*
 * Sends the delete request for one comment with the stored token. It then at once removes the
 * comment's view from the controller and sets the activity result. DeleteCommentCallback reacts
 * when the server answers.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.model.network.NetworkPost;

/**
 * Deletes a comment of the comment screen without waiting for the server.
 */
class PostCommentDeleteRunnable implements Runnable {

    final PostCommentController owner;
    final String token;
    final long commentId;
    final  View view;


    PostCommentDeleteRunnable(PostCommentController controller, String token, long commentId, View view) {
        this.owner = controller;
        this.token = token;
        this.commentId = commentId;
        this.view = view;
    }

    @Override
    public void run() {
        NetworkPost.deleteComment(token, commentId).done(new DeleteCommentCallback(this));
        this.owner.removeCommentView(view);
        // -1 is the value of Activity.RESULT_OK.
        this.owner.activity.setResult(-1);
    }


}
