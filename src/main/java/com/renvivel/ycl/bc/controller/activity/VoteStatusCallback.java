/*
 * Stores the Contest.VoteStatus delivered by an asynchronous call into the voteStatus field of the
 * PostViewHolder given at construction, where that holder reads it later.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.Contest;

/**
 * Keeps the vote status of a contest post.
 */
class VoteStatusCallback extends AsyncCallback<Contest.VoteStatus>
{
    VoteStatusCallback(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    protected void onDone(Contest.VoteStatus status)
    {
        detailView.voteStatus = status;
    }

    final PostViewHolder detailView;
}
