/*
 * Scrolls the holder's related-posts list to its top edge when run, by passing the upward focus
 * direction to scrollToEdge.
 */
package com.renvivel.ycl.bc.controller.activity;

class ListRefreshRunnable
        implements Runnable
{

    ListRefreshRunnable(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void run()
    {
        // 33 has the value of View.FOCUS_UP
        detailView.relatedPostsList.scrollToEdge(33);
    }

    final PostViewHolder detailView;
}
