/*
 * Scrolls the related-posts list vertically to the like-list button's bottom edge, a coordinate
 * measured in the button's parent.
 */
package com.renvivel.ycl.bc.controller.activity;

class ScrollToBottomRunnable
        implements Runnable
{

    ScrollToBottomRunnable(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void run()
    {
        detailView.relatedPostsList.scrollTo(0, detailView.likeListButton.getBottom());
    }

    final PostViewHolder detailView;
}
