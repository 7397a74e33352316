/*
 * Click listener that checks whether the holder's post and its creator are set, with no further
 * action in either case.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class CreatorCheckClickListener
        implements android.view.View.OnClickListener
{

    CreatorCheckClickListener(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void onClick(View view)
    {
        if(detailView.post != null && detailView.post.creator != null)
        {
        }
    }

    final PostViewHolder detailView;
}
