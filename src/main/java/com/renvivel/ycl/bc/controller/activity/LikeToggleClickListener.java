/*
 * Starts a like toggle. It reads the current liked state from the clicked view's tag and asks
 * AccountManager for a login, passing LikeAccountCallback the view and that state.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.utility.AccountManager;

class LikeToggleClickListener
        implements android.view.View.OnClickListener
{

    LikeToggleClickListener(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void onClick(View view)
    {
        // The tag must be a Boolean, since a missing tag would throw on unboxing.
        boolean flag = ((Boolean)view.getTag()).booleanValue();
        AccountManager.ensureLoggedIn(detailView.activity, new LikeAccountCallback(this, view, flag));
    }

    final PostViewHolder detailView;
}
