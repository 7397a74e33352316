/*
 * Reloads the whole post shown by the holder each time the user pulls to refresh.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh loads the complete post again.
 */
class RefreshListener
        implements SwipeRefreshLayout.OnRefreshListener
{
    RefreshListener(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void onRefresh()
    {
        // Triggers a full reload of the post.
        detailView.loadCompletePost();
    }

    final PostViewHolder detailView;
}
