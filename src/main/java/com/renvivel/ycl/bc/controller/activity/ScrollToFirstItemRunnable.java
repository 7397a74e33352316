/*
 * Takes the first queued comment row, fires its click handler, then scrolls the related-posts list
 * to that row's top edge. Nothing happens when the list is null or empty.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.graphics.Rect;

import com.renvivel.ycl.bc.utility.CommentRow;

class ScrollToFirstItemRunnable
        implements Runnable
{

    ScrollToFirstItemRunnable(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void run()
    {
        if(detailView.visibilityTasks != null && !detailView.visibilityTasks.isEmpty())
        {
            // Clicks the first row, then scrolls the list to its top edge
            CommentRow commentrow = detailView.visibilityTasks.get(0);
            // The handler receives a null view, so it must not rely on its view argument.
            commentrow.clickListener.onClick(null);
            Rect rect = new Rect();
            commentrow.getBounds(rect);
            // The row's bounds are filled into the rect first, and their top becomes the vertical
            // scroll position.
            detailView.relatedPostsList.scrollTo(0, rect.top);
        }
    }

    final PostViewHolder detailView;
}
