/*
 * Posts a new comment once an account token is available. With the token in hand, it raises the
 * held post's comment count by one locally, with AddCommentUpdateListener redrawing afterwards. It
 * then sends the comment text to the server and hands the reply to AddCommentCallback. A token
 * failure or cancel is only logged, and nothing is sent.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Tags;
import com.renvivel.ycl.bc.model.network.NetworkPost;
import com.renvivel.ycl.bc.utility.AccountCallback;
import com.renvivel.utility.DebugLog;

class AddCommentAccountCallback
        implements AccountCallback
{

    AddCommentAccountCallback(PostViewHolder detailview, String s)
    {
        super();
        detailView = detailview;
        comment = s;
    }

    public void onSuccess()
    {
    }

    public void onSuccessWithText(String s)
    {
        // If the holder's post has been cleared by the time the token arrives, the typed comment
        // is dropped without any request.
        if(detailView.post != null)
        {
            // The count is raised before the server confirms, for example 5 becomes 6, and it is
            // not lowered here if the create call later fails.
            detailView.post.updateCommentCount(detailView.post.commentCount + 1L, new AddCommentUpdateListener(this));
            NetworkPost.createComment(s, "Post", detailView.post.postId, comment, new Tags()).done(new AddCommentCallback(this));
        }
    }

    public void onFailure()
    {
        DebugLog.error("getAccountToken Fail");
    }

    public void onCancel()
    {
        DebugLog.error("getAccountToken Abort");
    }

    /**
     * The typed text is kept here so AddCommentCallback can put it on the comment object it
     * displays.
     */
    final String comment;
    final PostViewHolder detailView;
}
