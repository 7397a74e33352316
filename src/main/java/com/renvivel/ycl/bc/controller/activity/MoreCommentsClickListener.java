/*
 * Passes each click to the PostViewHolder's loadComments, so which page comes next, and any guard
 * against repeated loads, lives in that holder.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

/**
 * Loads the next page of comments.
 */
class MoreCommentsClickListener
        implements android.view.View.OnClickListener
{
    MoreCommentsClickListener(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void onClick(View view)
    {
        detailView.loadComments();
    }

    final PostViewHolder detailView;
}
