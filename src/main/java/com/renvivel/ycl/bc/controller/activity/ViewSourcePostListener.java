/*
 * Click listener built on BaseClickListener that checks whether the holder's post and its
 * source-post creator are set, with no further action in either case.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.utility.BaseClickListener;

class ViewSourcePostListener extends BaseClickListener
{

    ViewSourcePostListener(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void onClick(View view)
    {
        if(detailView.post != null && detailView.post.sourcePostCreator != null)
        {
        }
    }

    final PostViewHolder detailView;
}
