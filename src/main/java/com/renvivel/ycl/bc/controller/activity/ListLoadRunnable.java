/*
 * Scrolls the holder's related-posts list to its bottom edge when run, by passing the downward
 * focus direction to scrollToEdge.
 */
package com.renvivel.ycl.bc.controller.activity;

class ListLoadRunnable
        implements Runnable
{

    ListLoadRunnable(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void run()
    {
        // 130 has the value of View.FOCUS_DOWN
        detailView.relatedPostsList.scrollToEdge(130);
    }

    final PostViewHolder detailView;
}
