/*
 * Runnable that keeps a post view holder but does nothing when run.
 */
package com.renvivel.ycl.bc.controller.activity;

class EmptyRunnable
        implements Runnable
{

    EmptyRunnable(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void run()
    {
    }

    final PostViewHolder detailView;
}
