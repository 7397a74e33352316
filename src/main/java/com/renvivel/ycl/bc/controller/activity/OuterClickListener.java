/*
 * Click listener that shows the holder's more-options menu, passing it the clicked view.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class OuterClickListener
        implements android.view.View.OnClickListener
{

    OuterClickListener(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void onClick(View view)
    {
        detailView.showMoreMenu(view);
    }

    final PostViewHolder detailView;
}
