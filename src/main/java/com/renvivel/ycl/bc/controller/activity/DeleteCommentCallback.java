/*
 * Runs after the server confirms a comment deletion. It reads the comment id and the owning
 * controller from the runnable that sent the request.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;

import com.renvivel.utility.AsyncCallback;

class DeleteCommentCallback extends AsyncCallback<Void> {

    final PostCommentDeleteRunnable runnable;

    DeleteCommentCallback(PostCommentDeleteRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected void onDone(Void r2) {
        handleCommentDeleted(r2);
    }

    protected void handleCommentDeleted(Void r4) {
        // Close the page when the deleted comment is the one it was opened for
        if (runnable.owner.activity.targetComment != null && runnable.owner.activity.targetComment.commentId == runnable.commentId) {
            // For any other comment the page stays open, since the runnable already removed its
            // view.
            runnable.owner.activity.setResult(Activity.RESULT_OK);
            runnable.owner.activity.finish();
        }
    }


}
