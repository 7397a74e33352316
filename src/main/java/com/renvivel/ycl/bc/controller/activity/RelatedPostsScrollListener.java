/*
 * Refreshes the holder's visibility-based work on every scroll of the column list.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.renvivel.ycl.bc.widgetpool.common.ColumnScrollListener;

/**
 * Loads the comment rows that scroll into view.
 */
class RelatedPostsScrollListener
        implements ColumnScrollListener
{
    RelatedPostsScrollListener(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    /**
     * Scroll state changes are ignored; only movement matters.
     */
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState)
    {
    }

    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Runs on every scroll callback, whatever the item positions, so updateVisibilityTasks
        // must be cheap enough to run this often.
        detailView.updateVisibilityTasks();
    }

    final PostViewHolder detailView;
}
