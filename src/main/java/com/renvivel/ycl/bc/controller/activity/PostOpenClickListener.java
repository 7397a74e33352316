/*
 * Opens the comment screen for whatever post the holder has at click time, with no check on its
 * comment count.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class PostOpenClickListener
        implements android.view.View.OnClickListener
{

    PostOpenClickListener(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void onClick(View view)
    {
        ActivityLauncher2.openPostComment(detailView.activity, detailView.post, null, false, 2);
    }

    final PostViewHolder detailView;
}
