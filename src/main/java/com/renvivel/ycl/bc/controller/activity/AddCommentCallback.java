/*
 * Handles the server's reply to a comment creation started by AddCommentAccountCallback. On
 * success it clears the input box, re-enables the send button and moves the holder to state 2. It
 * then appends the returned comment, filled in with the signed-in user as creator and the locally
 * typed text, to the holder's list. Errors and cancellation only re-enable the send button.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Comment;
import com.renvivel.ycl.bc.model.Creator;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.utility.AsyncCallback;

class AddCommentCallback extends AsyncCallback
{

    AddCommentCallback(AddCommentAccountCallback addcommentaccountcallback)
    {
        super();
        owner = addcommentaccountcallback;
    }

    protected void onDone(Object obj)
    {
        handleCommentAdded((Comment)obj);
    }

    protected void handleCommentAdded(Comment comment)
    {
        owner.detailView.activity.commentInput.setText("");
        owner.detailView.activity.sendCommentButton.setEnabled(true);
        owner.detailView.setState(2);
        UserInfo userinfo = AccountManager.getUserInfo();
        Creator creator = new Creator();
        // Without user info, the creator stays a blank Creator object with none of avatar, id or
        // name set.
        if(userinfo != null)
        {
            creator.avatar = userinfo.avatarUrl;
            creator.userId = userinfo.id;
            creator.displayName = userinfo.displayName;
        }
        comment.creator = creator;
        // The displayed text comes from the comment typed locally, not from the server's returned
        // object, and the like count starts at zero.
        comment.comment = owner.comment;
        comment.likeCount = Long.valueOf(0L);
        // This dereferences post.creator, so the holder must still have its post when the reply
        // arrives.
        owner.detailView.appendComment(owner.detailView.post.creator.userId, comment);
    }

    protected void onError(int i)
    {
        // The input text is left in place, so re-enabling the button lets the same comment be sent
        // again.
        owner.detailView.activity.sendCommentButton.setEnabled(true);
    }

    protected void onCancelled()
    {
        owner.detailView.activity.sendCommentButton.setEnabled(true);
    }

    final AddCommentAccountCallback owner;
}
