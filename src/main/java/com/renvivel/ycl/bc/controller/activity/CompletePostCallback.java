package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.model.CompletePost;

/**
 * Shows the complete post: the main post, its sub posts, the counts and the first comments.
 */
class CompletePostCallback extends AsyncCallback<CompletePost>
{
    CompletePostCallback(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    protected void onDone(CompletePost completePost)
    {
        if(detailView.refreshLayout != null)
        {
            detailView.refreshLayout.setRefreshing(false);
        }
        // A reply without a main post leaves the screen as it is.
        if(completePost == null || completePost.mainPost == null)
        {
            DebugLog.error("no complete post for ", detailView.postId);
            return;
        }
        detailView.showCompletePost(completePost);
    }

    protected void onError(int errorCode)
    {
        DebugLog.error("queryCompletePostById error: ", errorCode);
        if(detailView.refreshLayout != null)
        {
            detailView.refreshLayout.setRefreshing(false);
        }
    }

    final PostViewHolder detailView;
}
