/*
 * On long click, removes the click listener from the stored target view and reports the holder's
 * post to the activity's long-press handler.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class LongClickListener
        implements android.view.View.OnLongClickListener
{

    LongClickListener(PostViewHolder detailview, View targetView)
    {
        super();
        detailView = detailview;
        view = targetView;
    }

    public boolean onLongClick(View clickedView)
    {
        // The listener is cleared on the view given at construction, which need not be the clicked
        // view, and nothing here restores it.
        view.setOnClickListener(null);
        detailView.activity.onPostLongPressed(detailView.post);
        // Returning false leaves the long click unconsumed, as Android defines for this callback.
        return false;
    }

    final PostViewHolder detailView;
    final View view;
}
