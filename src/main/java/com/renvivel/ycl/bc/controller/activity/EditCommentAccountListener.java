/*
 * Login step of the comment edit. Once a token is available it shows progress and sends the edited
 * content, with the activity's comment id and attachments, to NetworkPost.updateComment. Login
 * failure or cancellation is only logged.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.network.NetworkPost;
import com.renvivel.ycl.bc.utility.AccountCallback;

class EditCommentAccountListener implements AccountCallback {
    final EditCommentClickListener parent;
    final String content;

    EditCommentAccountListener(EditCommentClickListener parent, String content) {
        this.parent = parent;
        this.content = content;
    }

    /**
     * Only the token-bearing callback starts the update. Plain success does nothing here.
     */
    public void onSuccess() {
    }

    public void onSuccessWithText(String authToken) {
        parent.activity.showProgress(null, null, null, null);

        // The content is the text captured when the click happened, not the current input text.
        NetworkPost.updateComment(authToken, parent.activity.commentId, content, parent.activity.attachments)
                .done(new EditCommentUpdateCallback(this));
    }

    public void onFailure() {
        Globals.logMessage("getAccountToken Fail");
    }

    public void onCancel() {
        Globals.logMessage("getAccountToken Cancel");
    }
}
