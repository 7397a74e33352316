/*
 * Runnable that puts the post view holder into state 4 when run; what that state means is decided
 * in setState.
 */
package com.renvivel.ycl.bc.controller.activity;

class StateFourRunnable
        implements Runnable
{

    StateFourRunnable(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void run()
    {
        detailView.setState(4);
    }

    final PostViewHolder detailView;
}
