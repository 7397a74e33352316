/*
 * Opens the photo viewer on the holder's sub-posts at the index fixed at construction. It also
 * passes the clicked view's on-screen position and size.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;

class PopupPositionClickListener
        implements android.view.View.OnClickListener
{

    PopupPositionClickListener(PostViewHolder detailview, int i)
    {
        super();
        detailView = detailview;
        index = i;
    }

    public void onClick(View view)
    {
        // Position in the first two slots, size in the last two
        int viewRect[] = new int[4];
        // For example, a view at screen point (40, 300) sized 200 by 150 gives the array {40, 300,
        // 200, 150}.
        view.getLocationOnScreen(viewRect);
        viewRect[2] = view.getWidth();
        viewRect[3] = view.getHeight();
        ActivityLauncher2.openPhotoViewer(detailView.activity, detailView.subPosts, index, viewRect);
    }

    final PostViewHolder detailView;
    final int index;
}
