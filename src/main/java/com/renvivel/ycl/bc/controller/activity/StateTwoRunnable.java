/*
 * Runnable that puts the post view holder into state 2 when run, through setState.
 */
package com.renvivel.ycl.bc.controller.activity;

class StateTwoRunnable
        implements Runnable
{

    StateTwoRunnable(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void run()
    {
        detailView.setState(2);
    }

    final PostViewHolder detailView;
}
